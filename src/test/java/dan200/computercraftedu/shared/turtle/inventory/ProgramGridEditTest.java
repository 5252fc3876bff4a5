/*
 * Edits the code grid of an open remote screen through slot clicks and packet 14 edit messages,
 * then reads cells from the server container. open places a turtle, opens its remote, creates and
 * selects a visual program and ticks so the server container and the client screen exist. click
 * goes through the screen as a slot click; interact sends an edit type by ordinal with the target
 * cell. Program cell i is container slot FIRST_CODE_SLOT + i, so slot 52 is cell 0 here.
 */
package dan200.computercraftedu.shared.turtle.inventory;

import static org.junit.Assert.*;

import dan200.computercraft.shared.computer.core.ServerComputer;
import dan200.computercraftedu.ComputerCraftEdu;
import dan200.computercraftedu.ComputerCraftEdu.Items;
import dan200.computercraftedu.TestGame;
import dan200.computercraftedu.client.gui.GuiTurtleRemote;
import dan200.computercraftedu.shared.codegen.IconCategory;
import dan200.computercraftedu.shared.codegen.SyntaxSuggestion;
import dan200.computercraftedu.shared.network.ComputerCraftEduPacket;
import dan200.computercraftedu.shared.programs.ProgramContentType;
import dan200.computercraftedu.shared.programs.ProgramState;
import dan200.computercraftedu.shared.turtle.blocks.TileTurtleJunior;

import java.util.EnumSet;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.junit.Before;
import org.junit.Test;

// Editing the code grid of an open remote screen: clicks, packet 14 and the syntax hints.
public class ProgramGridEditTest
{
	private TestGame m_game;
	private TileTurtleJunior m_tile;
	private ContainerTurtleRemote m_server;
	private GuiTurtleRemote m_screen;

	@Before
	public void open()
	{
		m_game = TestGame.start();
		m_tile = m_game.placeTurtle( 0, 64, 0 );
		m_game.useBlock( 0, 64, 0 );
		m_tile.getAccess().selectProgram( m_tile.getAccess().createProgram( ProgramContentType.Visual, "p" ) );
		m_game.tick();
		m_server = (ContainerTurtleRemote)m_game.player.field_71070_bA;
		m_screen = (GuiTurtleRemote)m_game.screen();
	}

	/**
	 * Reads the server container, so it shows what the server accepted; null for an empty cell.
	 */
	private Item cell( int i )
	{
		ItemStack stack = m_server.func_75139_a( ContainerTurtleRemote.FIRST_CODE_SLOT + i ).func_75211_c();
		return ( stack != null ) ? stack.func_77973_b() : null;
	}

	private Item hand()
	{
		ItemStack stack = m_game.player.field_71071_by.func_70445_o();
		return ( stack != null ) ? stack.func_77973_b() : null;
	}

	private void click( int slotNum, int clickType )
	{
		m_screen.fakeClickContainerSlot( slotNum, 0, clickType );
	}

	private void interact( int slot, CustomGuiInteraction type )
	{
		interact( slot, type.ordinal() );
	}

	/**
	 * Takes a raw int so a type past the enum's last ordinal can be sent.
	 */
	private void interact( int slot, int type )
	{
		ComputerCraftEduPacket packet = new ComputerCraftEduPacket();
		packet.m_packetType = 14;
		packet.m_dataInt = new int[] { slot, type };
		ComputerCraftEdu.sendToServer( packet );
	}

	/**
	 * Checks only the first icons.length cells; a null entry asserts an empty cell.
	 */
	private void assertCells( Item... icons )
	{
		for( int i=0; i<icons.length; ++i )
		{
			assertSame( "cell " + i, icons[i], cell( i ) );
		}
	}

	@Test
	public void clicksTakePlaceSwapPickAndDeleteIcons()
	{
		click( 316, 0 );		// toolbox: a copy of moveForward
		assertSame( Items.moveForward, hand() );
		// Taking from the toolbox leaves its slot filled.
		assertSame( Items.moveForward, m_server.func_75139_a( 316 ).func_75211_c().func_77973_b() );
		click( 52, 0 );
		click( 317, 0 );		// dig
		click( 52, 0 );			// swap: the slot's icon goes to the hand
		assertCells( Items.dig );
		assertSame( Items.moveForward, hand() );
		// Place moveForward in cell 1, then take dig from cell 0 into the empty hand.
		click( 53, 0 );
		click( 52, 0 );			// pick up
		assertCells( null, Items.moveForward );
		assertSame( Items.dig, hand() );
		click( 53, 1 );			// shift-click deletes
		assertCells( null, null );
		assertSame( Items.dig, hand() );
	}

	@Test
	public void syntaxHintsFollowTheEditedGrid()
	{
		click( 327, 0 );		// if
		click( 52, 0 );
		ContainerTurtleRemote client = (ContainerTurtleRemote)m_game.clientPlayer.field_71070_bA;
		// A lone if at cell 0 still lacks its condition.
		assertEquals( "missing_value", client.getProgramErrors().get( 0 ).getName() );
		click( 322, 0 );		// detect
		click( 53, 0 );
		// With detect at cell 1 the if now lacks its then and its end; the then is asked for at
		// cell 2.
		assertEquals( "missing_then", client.getProgramErrors().get( 0 ).getName() );
		assertEquals( "missing_end", client.getProgramErrors().get( 1 ).getName() );
		SyntaxSuggestion then = client.getProgramSuggestions().get( 0 );
		assertEquals( 2, then.getRange().getStartLine() );
		assertEquals( EnumSet.of( IconCategory.Then ), then.getSuggestions() );
		// The server container computes the same two errors as the client.
		assertEquals( 2, m_server.getProgramErrors().size() );
	}

	@Test
	public void keysEditRowsThroughPacket14()
	{
		m_server.setStackInProgramSlot( 0, new ItemStack( Items.moveForward ) );
		m_server.setStackInProgramSlot( 1, new ItemStack( Items.dig ) );
		m_server.setStackInProgramSlot( 12, new ItemStack( Items.turnLeft ) );
		// NewLine at cell 1 splits row 0: dig moves to cell 12 and the old row 1 shifts down,
		// turnLeft going from 12 to 24.
		interact( 1, CustomGuiInteraction.NewLine );
		assertSame( Items.dig, cell( 12 ) );
		assertSame( Items.turnLeft, cell( 24 ) );
		// Space inserts an empty cell, pushing moveForward to cell 1; the Delete below removes it
		// again.
		interact( 0, CustomGuiInteraction.Space );
		assertCells( null, Items.moveForward );
		interact( 0, CustomGuiInteraction.values().length );		// no such edit: ignored
		assertCells( null, Items.moveForward );
		interact( 0, CustomGuiInteraction.Delete );
		assertCells( Items.moveForward, null );
		interact( 12, CustomGuiInteraction.Backspace );		// merges row 1 into row 0
		assertCells( Items.moveForward, Items.dig );
		assertSame( Items.turnLeft, cell( 12 ) );
		assertNull( cell( 24 ) );
		m_server.setStackInProgramSlot( 11, new ItemStack( Items.dig ) );
		interact( 11, CustomGuiInteraction.Delete );		// the last column deletes too
		assertNull( cell( 11 ) );
	}

	@Test
	public void editsAreRefusedWhileRunningOrLockedByAnother()
	{
		ServerComputer computer = m_tile.createComputer();
		// While the program runs, the click leaves cell 0 empty and moveForward stays in hand.
		computer.getUserData().func_74768_a( "edu_programState", ProgramState.Running.ordinal() );
		m_game.tick();
		click( 316, 0 );
		click( 52, 0 );
		assertNull( cell( 0 ) );
		assertSame( Items.moveForward, hand() );

		computer.getUserData().func_74768_a( "edu_programState", ProgramState.Stopped.ordinal() );
		// The program is stopped again but the turtle is now locked by its owner.
		m_tile.getAccess().setLocked( true );
		m_game.tick();
		EntityPlayerMP bob = m_game.addServerPlayer( "Bob" );
		// A second player gets its own container over the same turtle and tries to place dig in
		// cell 0.
		ContainerTurtleRemote bobs = new ContainerTurtleRemote( bob.field_71071_by, m_tile );
		bob.field_71071_by.func_70437_b( new ItemStack( Items.dig ) );
		bobs.func_75144_a( 52, 0, 0, bob );
		assertNull( cell( 0 ) );
		click( 52, 0 );		// the owner still edits
		assertCells( Items.moveForward );
	}
}
