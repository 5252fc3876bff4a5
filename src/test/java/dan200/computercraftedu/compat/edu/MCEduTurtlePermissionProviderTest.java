// The host asks the registered provider whether turtles may enter or edit a block.
package dan200.computercraftedu.compat.edu;

import static org.junit.Assert.*;

import dan200.computercraft.shared.turtle.core.TurtleBrain;
import dan200.computercraftedu.ComputerCraftEdu;
import dan200.computercraftedu.TestGame;
import net.minecraft.world.World;
import org.junit.Test;

public class MCEduTurtlePermissionProviderTest
{
	@Test
	public void nearestPermissionBlockBelowDecides()
	{
		World world = TestGame.start().serverWorld;
		// With no permission block anywhere under the column, the position at y 20 is enterable.
		assertTrue( TurtleBrain.isBlockEnterable( world, 5, 20, 5 ) );

		world.func_147465_d( 5, 10, 5, ComputerCraftEdu.Blocks.turtleBuildDisallow, 0, 3 );
		// The disallow block at y 10 is the nearest permission block below y 20, so both entering
		// and editing are refused.
		assertFalse( TurtleBrain.isBlockEnterable( world, 5, 20, 5 ) );
		assertFalse( TurtleBrain.isBlockEditable( world, 5, 20, 5 ) );

		world.func_147465_d( 5, 15, 5, ComputerCraftEdu.Blocks.turtleBuildAllow, 0, 3 );
		// The allow block at y 15 is now nearest below y 20, but y 14 still has only the disallow
		// block at y 10 beneath it.
		assertTrue( TurtleBrain.isBlockEditable( world, 5, 20, 5 ) );
		assertFalse( TurtleBrain.isBlockEnterable( world, 5, 14, 5 ) );
	}
}
