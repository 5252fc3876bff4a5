// Stand-in for the turtle-computer mod's turtle interface: the members the project calls.
package dan200.computercraft.api.turtle;

import net.minecraft.inventory.IInventory;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.World;

public interface ITurtleAccess
{
	World getWorld();
	ChunkCoordinates getPosition();
	int getSelectedSlot();
	IInventory getInventory();
	boolean isFuelNeeded();
	int getFuelLimit();
}
