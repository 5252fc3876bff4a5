// Loading the mod through the FML loader stand-in registers what the proxy lists and reads and writes the config.
package dan200.computercraftedu;

import static org.junit.Assert.*;

import cpw.mods.fml.common.registry.GameRegistry;
import dan200.computercraft.api.ComputerCraftAPI;
import dan200.computercraftedu.compat.edu.BlockPermission;
import dan200.computercraftedu.compat.edu.MCEduTurtlePermissionProvider;
import dan200.computercraftedu.shared.items.ItemTurtleJunior;
import dan200.computercraftedu.shared.player.PlayerRemoteProperties;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import org.junit.Test;

public class ComputerCraftEduLoadTest
{
	/**
	 * Every registry lookup below is keyed by this mod id together with the registered name.
	 */
	private static final String MOD = "ComputerCraftEdu";

	@Test
	public void loadingRegistersBlocksItemsHandlersAndProvider()
	{
		TestGame game = TestGame.start();

		// assertSame checks that the registered object is the very one held in ComputerCraftEdu's
		// fields, not an equal copy.
		assertSame( ComputerCraftEdu.Blocks.turtleJunior, GameRegistry.findBlock( MOD, "CC-TurtleJunior" ) );
		assertTrue( GameRegistry.findItem( MOD, "CC-TurtleJunior" ) instanceof ItemTurtleJunior );
		assertSame( ComputerCraftEdu.Items.turtleRemote, GameRegistry.findItem( MOD, "turtleRemote" ) );
		assertSame( ComputerCraftEdu.Items.exportedProgramDisk, GameRegistry.findItem( MOD, "exportedProgramDisk" ) );
		// A sample of icon registry names spread across the groups; each must resolve to some
		// registered item.
		for( String icon : new String[] { "moveForward", "if", "equalTo", "comment", "variable", "number", "compareDown", "programDisk" } )
		{
			assertNotNull( icon, GameRegistry.findItem( MOD, icon ) );
		}
		assertTrue( GameRegistry.findBlock( MOD, "turtleBuildAllow" ) instanceof BlockPermission );
		assertSame( ComputerCraftEdu.Blocks.turtleBuildDisallow, GameRegistry.findBlock( MOD, "turtleBuildDisallow" ) );

		NBTTagCompound tileTag = new NBTTagCompound();
		// Writing the placed tile to NBT exposes the id its tile entity class was registered
		// under.
		game.placeTurtle( 0, 64, 0 ).func_145841_b( tileTag );
		assertEquals( "turtlejunior", tileTag.func_74779_i( "id" ) );

		boolean providerRegistered = false;
		for( Object provider : ComputerCraftAPI.getPermissionProviders() )
		{
			// The OR keeps the flag once any provider matches, so other providers in the list do
			// not matter.
			providerRegistered |= provider instanceof MCEduTurtlePermissionProvider;
		}
		assertTrue( providerRegistered );

		// Forge handler: a new player gets remote properties while it is constructed
		EntityPlayerMP bob = game.addServerPlayer( "Bob" );
		// Asserted straight after creation with no tick, so the properties must be attached while
		// the player is built.
		assertNotNull( PlayerRemoteProperties.get( bob ) );
	}

	@Test
	public void configIsReadAndWrittenBack() throws Exception
	{
		// Called only to load the mod, which reads the seeded config and writes it back.
		TestGame.start();

		// The fixture seeded the file with beginnersTurtlesNeedFuel=true and no fuel limit
		assertTrue( ComputerCraftEdu.beginnersTurtlesNeedFuel );
		// The seeded file has no limit line, so 100000 is the value the mod supplies, and the
		// write-back must add that line with its comment.
		assertEquals( 100000, ComputerCraftEdu.beginnersTurtleFuelLimit );
		// Each assertion passes the file text as its message, so a failure shows what was written.
		String written = new String( Files.readAllBytes( new File( TestGame.s_configDir, "ComputerCraftEdu.cfg" ).toPath() ), StandardCharsets.UTF_8 );
		assertTrue( written, written.contains( "B:beginnersTurtlesNeedFuel=true" ) );
		assertTrue( written, written.contains( "I:beginnersTurtleFuelLimit=100000" ) );
		assertTrue( written, written.contains( "# The fuel limit for Beginner's Turtles" ) );
	}
}
