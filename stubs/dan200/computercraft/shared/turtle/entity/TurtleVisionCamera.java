// Stand-in for the turtle-computer mod's camera entity that looks out from a turtle; renders nothing.
package dan200.computercraft.shared.turtle.entity;

import dan200.computercraft.api.turtle.ITurtleAccess;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.World;

public class TurtleVisionCamera extends EntityLivingBase
{
	// The player's camera mode, kept while the turtle view is shown
	public int thirdPersonView;

	public TurtleVisionCamera( World world, ITurtleAccess turtle )
	{
		super( world );
		ChunkCoordinates pos = turtle.getPosition();
		field_70165_t = pos.field_71574_a + 0.5;
		field_70163_u = pos.field_71572_b + 0.5;
		field_70161_v = pos.field_71573_c + 0.5;
	}
}
