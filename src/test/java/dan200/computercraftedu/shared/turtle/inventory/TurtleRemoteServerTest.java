// The remote on the server: customising through packets, shift-clicks between inventories, the lock rules.
package dan200.computercraftedu.shared.turtle.inventory;

import static org.junit.Assert.*;

import dan200.computercraft.ComputerCraft;
import dan200.computercraft.shared.network.ComputerCraftPacket;
import dan200.computercraft.shared.turtle.core.TurtleBrain;
import dan200.computercraft.shared.util.Colour;
import dan200.computercraftedu.ComputerCraftEdu;
import dan200.computercraftedu.TestGame;
import dan200.computercraftedu.client.gui.GuiTurtleRemote;
import dan200.computercraftedu.shared.network.ComputerCraftEduPacket;
import dan200.computercraftedu.shared.turtle.blocks.TileTurtleJunior;
import dan200.computercraftedu.shared.turtle.core.ITurtleJuniorAccess;
import dan200.computercraftedu.shared.turtle.core.TurtleOverlays;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import org.junit.Test;

public class TurtleRemoteServerTest
{
	private TestGame m_game;
	private TileTurtleJunior m_tile;

	/**
	 * Starts a game, places a turtle at 3, 64, 3 and opens its remote; returns the client's
	 * container, while the server's stays on the test player.
	 */
	private ContainerTurtleRemote open()
	{
		m_game = TestGame.start();
		m_tile = m_game.placeTurtle( 3, 64, 3 );
		m_game.useBlock( 3, 64, 3 );
		return (ContainerTurtleRemote)m_game.clientPlayer.field_71070_bA;
	}

	/**
	 * The ints are the payload; callers either send the packet from the client or hand it straight
	 * to the server handler with a player.
	 */
	private static ComputerCraftEduPacket packet( int type, int... data )
	{
		ComputerCraftEduPacket packet = new ComputerCraftEduPacket();
		packet.m_packetType = type;
		packet.m_dataInt = data;
		return packet;
	}

	@Test
	public void customisingChangesTheServerTurtleAndReachesTheScreen()
	{
		ContainerTurtleRemote client = open();
		// Dye colour by Colour ordinal, then trinket overlay 2 by index; the label goes through
		// the base mod's packet keyed by the computer's instance id.
		ComputerCraftEdu.sendToServer( packet( 6, Colour.Red.ordinal() ) );
		ComputerCraftEdu.sendToServer( packet( 16, 2 ) );
		ComputerCraftPacket label = new ComputerCraftPacket();
		label.m_packetType = 6;
		label.m_dataInt = new int[] { client.getComputer().getInstanceID() };
		label.m_dataString = new String[] { "Digger" };
		ComputerCraft.sendToServer( label );
		// One tick carries the changes to the server turtle and back to the client container.
		m_game.tick();

		assertEquals( Colour.Red.ordinal(), m_tile.getAccess().getDyeColour() );
		assertEquals( TurtleOverlays.get( 2 ), ((TurtleBrain)m_tile.getAccess()).getOverlay() );
		assertEquals( "Digger", m_tile.createComputer().getLabel() );
		assertSame( Colour.Red, client.getDyeColour() );
		assertEquals( 2, client.getOverlay() );
		assertEquals( "Digger", client.getComputer().getLabel() );

		// No trinket and no label
		ComputerCraftEdu.sendToServer( packet( 16, -1 ) );
		// A null string array clears the label; overlay -1 leaves no trinket.
		label.m_dataString = null;
		ComputerCraft.sendToServer( label );
		m_game.tick();
		assertEquals( -1, client.getOverlay() );
		assertNull( m_tile.createComputer().getLabel() );
	}

	@Test
	public void shiftClickMovesStacksBetweenPlayerAndTurtle()
	{
		ContainerTurtleRemote client = open();
		GuiTurtleRemote screen = (GuiTurtleRemote)m_game.screen();
		// Main slot 9 is the first slot of the container's player section.
		m_game.player.field_71071_by.field_70462_a[ 9 ] = new ItemStack( ComputerCraftEdu.Items.turtleRemote );

		// A shift-click (type 1) from the player side moves the stack into the turtle's slot 0.
		screen.fakeClickContainerSlot( ContainerTurtleRemote.FIRST_PLAYER_SLOT, 0, 1 );
		assertNull( m_game.player.field_71071_by.field_70462_a[ 9 ] );
		assertSame( ComputerCraftEdu.Items.turtleRemote, m_tile.func_70301_a( 0 ).func_77973_b() );
		assertNotNull( client.func_75139_a( ContainerTurtleRemote.FIRST_TURTLE_SLOT ).func_75211_c() );

		// Back to the player, filling from the end of the hotbar
		screen.fakeClickContainerSlot( ContainerTurtleRemote.FIRST_TURTLE_SLOT, 0, 1 );
		assertNull( m_tile.func_70301_a( 0 ) );
		// It lands in main slot 8, the hotbar's last slot.
		assertNotNull( m_game.player.field_71071_by.field_70462_a[ 8 ] );
	}

	@Test
	public void ownerLocksAndOnlyOwnerOrOpUnlocks()
	{
		open();
		ITurtleJuniorAccess turtle = m_tile.getAccess();
		ComputerCraftEdu.sendToServer( packet( 7 ) );
		m_game.tick();
		assertTrue( turtle.isLocked() );

		EntityPlayerMP bob = m_game.addServerPlayer( "Bob" );
		bob.openGui( ComputerCraftEdu.instance, ComputerCraftEdu.turtleRemoteGUIID, m_game.serverWorld, 3, 64, 3 );
		ContainerTurtleRemote bobs = (ContainerTurtleRemote)bob.field_71070_bA;
		// The second player is not the owner, so its lock view is LockedByAnother.
		assertEquals( TurtleLockView.LockedByAnother, bobs.getPlayerLockView( bob ) );

		// A locked-out viewer can't move the turtle's items nor unlock it
		m_tile.func_70299_a( 0, new ItemStack( ComputerCraftEdu.Items.turtleRemote ) );
		// The direct slot click and handlePacket act as the second player on the server, without a
		// client.
		bobs.func_75144_a( ContainerTurtleRemote.FIRST_TURTLE_SLOT, 0, 1, bob );
		assertNotNull( m_tile.func_70301_a( 0 ) );
		ComputerCraftEdu.handlePacket( packet( 8 ), bob );
		assertTrue( turtle.isLocked() );
		assertEquals( "Alice", turtle.getOwnerName() );

		// Once the server's player list makes the second player an operator, the same unlock
		// succeeds.
		MinecraftServer.func_71276_C().func_71203_ab().func_152605_a( bob.func_146103_bH() );
		ComputerCraftEdu.handlePacket( packet( 8 ), bob );
		assertFalse( turtle.isLocked() );

		// The owner unlocks their own turtle
		ComputerCraftEdu.sendToServer( packet( 7 ) );
		m_game.tick();
		ComputerCraftEdu.sendToServer( packet( 8 ) );
		assertFalse( turtle.isLocked() );
	}

	@Test
	public void ownershipOfUnlockedTurtlePassesToTheNextViewer()
	{
		open();
		EntityPlayerMP bob = m_game.addServerPlayer( "Bob" );
		ContainerTurtleRemote alices = (ContainerTurtleRemote)m_game.player.field_71070_bA;
		// The second player is added to the owner's container, then the owner's screen closes; the
		// turtle is unlocked, so ownership moves to that player.
		alices.func_75132_a( bob );
		m_game.player.func_71053_j();
		assertEquals( "Bob", m_tile.getAccess().getOwnerName() );
		// The owner name is also kept in the computer's user data under edu_owner.
		assertEquals( "Bob", m_tile.createComputer().getUserData().func_74779_i( "edu_owner" ) );
	}
}
