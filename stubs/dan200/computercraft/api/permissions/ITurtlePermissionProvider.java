// Stand-in for the turtle-computer mod's interface of mods that may refuse turtles entry to or edits of a block.
package dan200.computercraft.api.permissions;

import net.minecraft.world.World;

public interface ITurtlePermissionProvider
{
	boolean isBlockEnterable( World world, int x, int y, int z );
	boolean isBlockEditable( World world, int x, int y, int z );
}
