// Using a turtle junior, picking up, opening and dropping the remote, beginner's fuel.
package dan200.computercraftedu;

import static org.junit.Assert.*;

import dan200.computercraft.shared.computer.core.ServerComputer;
import dan200.computercraftedu.client.gui.GuiTurtleRemote;
import dan200.computercraftedu.client.proxy.CCEduProxyClient;
import dan200.computercraftedu.shared.player.PlayerRemoteProperties;
import dan200.computercraftedu.shared.turtle.blocks.TileTurtleJunior;
import dan200.computercraftedu.shared.turtle.inventory.ContainerTurtleRemote;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentTranslation;
import org.junit.Test;

public class RemoteTest
{
	/**
	 * The assertions compare this against translation keys; it casts the last received message, so
	 * the player must have at least one chat message and the last must be a
	 * ChatComponentTranslation.
	 */
	private static String lastChat( EntityPlayer player )
	{
		return ((ChatComponentTranslation)player.receivedChat.get( player.receivedChat.size() - 1 )).func_150268_i();
	}

	/**
	 * Each call spawns a new remote entity at 0, 64, 0 with its own stack, so two drops never
	 * share one.
	 */
	private static EntityItem dropRemote( TestGame game )
	{
		EntityItem item = new EntityItem( game.serverWorld, 0, 64, 0, new ItemStack( ComputerCraftEdu.Items.turtleRemote ) );
		game.serverWorld.func_72838_d( item );
		return item;
	}

	@Test
	public void usingTurtleOpensItsRemoteAndBindsIt()
	{
		TestGame game = TestGame.start();
		TileTurtleJunior tile = game.placeTurtle( 2, 64, 2 );
		game.useBlock( 2, 64, 2 );

		// useBlock leaves the server player's open container in field_71070_bA.
		ContainerTurtleRemote container = (ContainerTurtleRemote)game.player.field_71070_bA;
		assertSame( tile.getAccess(), container.getTurtle() );
		assertTrue( game.screen() instanceof GuiTurtleRemote );
		// createComputer is used as the accessor for the turtle's computer; its ID must match the
		// one stored as last used, and its terminal must be 35 by 21.
		ServerComputer computer = tile.createComputer();
		assertEquals( computer.getID(), PlayerRemoteProperties.get( game.player ).getLastUsedTurtleID() );
		assertEquals( 35, computer.getTerminalWidth() );
		assertEquals( 21, computer.getTerminalHeight() );

		// The first viewer claims the turtle; the owner reaches the computer and the client's container
		assertEquals( "Alice", tile.getAccess().getOwnerName() );
		assertEquals( "Alice", ((ContainerTurtleRemote)game.clientPlayer.field_71070_bA).getOwner() );
	}

	@Test
	public void walkingOverRemoteStoresItUnlessTheStoreIsFull()
	{
		TestGame game = TestGame.start();
		EntityItem first = dropRemote( game );
		game.pickUp( first );
		IInventory store = PlayerRemoteProperties.get( game.player ).getInventory();
		// The store holds the entity's own stack, not a copy, and the entity is marked dead by
		// field_70128_L.
		assertSame( first.func_92059_d(), store.func_70301_a( 0 ) );
		assertTrue( first.field_70128_L );
		assertEquals( "gui.computercraftedu:remote.picked_up", lastChat( game.player ) );

		EntityItem second = dropRemote( game );
		game.pickUp( second );
		// Store slot 0 is full, so the second entity stays alive, the first stack stays stored,
		// and the loop shows the remote did not land in the main inventory either.
		assertFalse( second.field_70128_L );
		assertSame( first.func_92059_d(), store.func_70301_a( 0 ) );
		for( ItemStack stack : game.player.field_71071_by.field_70462_a )
		{
			assertNull( stack );
		}
	}

	@Test
	public void rightClickStoresRemoteAndDropKeyThrowsIt()
	{
		TestGame game = TestGame.start();
		// Places the remote in the hotbar slot selected by field_70461_c, which is the slot
		// func_71045_bC reads.
		game.player.field_71071_by.field_70462_a[ game.player.field_71071_by.field_70461_c ] = new ItemStack( ComputerCraftEdu.Items.turtleRemote );
		game.rightClickAir();
		IInventory store = PlayerRemoteProperties.get( game.player ).getInventory();
		assertNotNull( store.func_70301_a( 0 ) );
		// The hand is cleared because rightClickAir writes null when the use result is null or has
		// a zero count.
		assertNull( game.player.func_71045_bC() );

		// With the store full, a second remote stays in the hand
		ItemStack second = new ItemStack( ComputerCraftEdu.Items.turtleRemote );
		game.player.field_71071_by.field_70462_a[ game.player.field_71071_by.field_70461_c ] = second;
		game.rightClickAir();
		assertSame( second, game.player.func_71045_bC() );

		// The thrown remote is expected at this index, appended after the entities counted here,
		// with a positive field_70181_x.
		int entities = game.serverWorld.field_72996_f.size();
		game.pressKey( CCEduProxyClient.KeyBindings.DropTurtleRemote );
		assertNull( store.func_70301_a( 0 ) );
		assertEquals( entities + 1, game.serverWorld.field_72996_f.size() );
		EntityItem thrown = (EntityItem)game.serverWorld.field_72996_f.get( entities );
		assertSame( ComputerCraftEdu.Items.turtleRemote, thrown.func_92059_d().func_77973_b() );
		assertTrue( thrown.field_70181_x > 0 );
	}

	@Test
	public void openKeyShowsLastUsedTurtleOrSaysUnbound()
	{
		TestGame game = TestGame.start();
		// Stores a remote directly, so the open key finds one but no bound turtle, and it posts
		// exactly one message and opens no screen.
		PlayerRemoteProperties.get( game.player ).getInventory().func_70299_a( 0, new ItemStack( ComputerCraftEdu.Items.turtleRemote ) );
		game.pressKey( CCEduProxyClient.KeyBindings.OpenTurtleRemote );
		assertEquals( 1, game.player.receivedChat.size() );
		assertEquals( "gui.computercraftedu:remote.remote_not_bound", lastChat( game.player ) );
		assertNull( game.screen() );

		TileTurtleJunior tile = game.placeTurtle( 8, 64, 8 );
		game.useBlock( 8, 64, 8 );
		// Closes the screen so the next key press has to reopen it from the last-used binding.
		game.player.func_71053_j();
		assertNull( game.screen() );

		game.pressKey( CCEduProxyClient.KeyBindings.OpenTurtleRemote );
		assertSame( tile.getAccess(), ((ContainerTurtleRemote)game.player.field_71070_bA).getTurtle() );
		assertTrue( game.screen() instanceof GuiTurtleRemote );
		// Opening by key must also leave the turtle's computer on.
		assertTrue( tile.createComputer().isOn() );
	}

	@Test
	public void turtleJuniorTakesFuelRulesFromConfig()
	{
		TestGame game = TestGame.start();
		TileTurtleJunior tile = game.placeTurtle( 1, 64, 1 );
		// These come from the fixture's seeded config.
		assertTrue( tile.getAccess().isFuelNeeded() );
		assertEquals( 100000, tile.getAccess().getFuelLimit() );
		// The change shows without re-placing the tile, so the access reads the config field on
		// each call; finally puts back the seeded true for later tests in the same JVM.
		ComputerCraftEdu.beginnersTurtlesNeedFuel = false;
		try
		{
			assertFalse( tile.getAccess().isFuelNeeded() );
		}
		finally
		{
			ComputerCraftEdu.beginnersTurtlesNeedFuel = true;
		}
	}
}
