/*
 * Both the enter check and the edit check apply one rule. Scanning straight down from the block
 * below the target, the first permission block found decides.
 */
package dan200.computercraftedu.compat.edu;

import dan200.computercraft.api.permissions.ITurtlePermissionProvider;
import dan200.computercraftedu.ComputerCraftEdu;

import net.minecraft.block.Block;
import net.minecraft.world.World;

// Turtles may enter and edit a block unless the nearest permission block below it forbids building.
public class MCEduTurtlePermissionProvider implements ITurtlePermissionProvider
{
	@Override
	public boolean isBlockEnterable( World world, int x, int y, int z )
	{
		return isBuildAllowed( world, x, y, z );
	}

	@Override
	public boolean isBlockEditable( World world, int x, int y, int z )
	{
		return isBuildAllowed( world, x, y, z );
	}

	private static boolean isBuildAllowed( World world, int x, int y, int z )
	{
		// A target at y 10, with an allow block at 5 and a disallow block at 3, meets the allow
		// block first and returns true.
		for( int i = y - 1; i >= 0; --i )
		{
			Block block = world.func_147439_a( x, i, z );
			if( block == ComputerCraftEdu.Blocks.turtleBuildDisallow )
			{
				return false;
			}
			if( block == ComputerCraftEdu.Blocks.turtleBuildAllow )
			{
				return true;
			}
		}
		// No permission block down to y 0 leaves building allowed.
		return true;
	}
}
