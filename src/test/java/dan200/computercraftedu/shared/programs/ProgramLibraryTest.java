/*
 * Drives the program library through the packets the remote screen sends, then checks the server
 * library, the saved file and the client container. Each test opens a turtle's remote in open;
 * send and setCell queue packets to the server, and a tick is needed before client() shows the
 * result. titles joins the client's program titles with commas, and libraryFile points at one
 * player's saved library so tests can check or delete it.
 */
package dan200.computercraftedu.shared.programs;

import static org.junit.Assert.*;

import dan200.computercraftedu.ComputerCraftEdu;
import dan200.computercraftedu.TestGame;
import dan200.computercraftedu.shared.network.ComputerCraftEduPacket;
import dan200.computercraftedu.shared.turtle.blocks.TileTurtleJunior;
import dan200.computercraftedu.shared.turtle.inventory.ContainerTurtleRemote;
import dan200.computercraftedu.shared.turtle.inventory.CustomGuiInteraction;

import cpw.mods.fml.common.Loader;

import java.io.File;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.Before;
import org.junit.Test;

// The program library, export, the cache on server start/stop and the program state sync.
public class ProgramLibraryTest
{
	/**
	 * Content type values for the create packet; a program created with CODE reads back as
	 * ProgramContentType.Code.
	 */
	private static final int VISUAL = 0, CODE = 1;

	private TestGame m_game;
	private TileTurtleJunior m_tile;

	@Before
	public void open()
	{
		m_game = TestGame.start();
		m_tile = m_game.placeTurtle( 0, 64, 0 );
		m_game.useBlock( 0, 64, 0 );
	}

	private static void send( int type, int[] ints, String... strings )
	{
		ComputerCraftEduPacket packet = new ComputerCraftEduPacket();
		packet.m_packetType = type;
		packet.m_dataInt = ints;
		packet.m_dataString = strings;
		ComputerCraftEdu.sendToServer( packet );
	}

	/**
	 * Carries the slot in the ints and the stack in m_dataNBT; this edits one cell of the selected
	 * program's grid.
	 */
	private static void setCell( int slot, ItemStack stack )
	{
		ComputerCraftEduPacket packet = new ComputerCraftEduPacket();
		packet.m_packetType = 13;
		packet.m_dataInt = new int[] { slot };
		packet.m_dataNBT = stack.func_77955_b( new NBTTagCompound() );
		ComputerCraftEdu.sendToServer( packet );
	}

	private ContainerTurtleRemote client()
	{
		return (ContainerTurtleRemote)m_game.clientPlayer.field_71070_bA;
	}

	/**
	 * Comma-joined so a whole library compares as one string, for example "a,b,c".
	 */
	private String titles()
	{
		StringBuilder result = new StringBuilder();
		for( ProgramInfo program : client().getProgramLibrary() )
		{
			result.append( result.length() > 0 ? "," : "" ).append( program.getTitle() );
		}
		return result.toString();
	}

	private File libraryFile( String owner )
	{
		return new File( m_game.serverWorld.func_72860_G().func_75765_b(), "computercraftedu/programs/" + owner + ".dat" );
	}

	@Test
	public void createSelectRenameAndDeleteThroughPackets()
	{
		// The ints are content type and a select flag: "a" is created and selected, "b" and "c"
		// are only added.
		send( 11, new int[] { VISUAL, 1 }, "a" );
		send( 11, new int[] { CODE, 0 }, "b" );
		send( 11, new int[] { VISUAL, 0 }, "c" );
		send( 11, new int[] { CODE, 1 }, "a" ); // taken: refused, selection stays
		send( 11, new int[] { ProgramContentType.values().length, 1 }, "e" ); // no such type: ignored
		m_game.tick();
		assertEquals( "a,b,c", titles() );
		assertEquals( 0, client().getSelectedProgram() );
		assertEquals( ProgramContentType.Code, client().lookupContentType( "b" ) );
		// Library slots follow program order, so slot + 2 holds the disk titled "c" and slot + 3,
		// past the last program, is empty.
		ItemStack disk = client().func_75139_a( ContainerTurtleRemote.FIRST_LIBRARY_SLOT + 2 ).func_75211_c();
		assertEquals( "c", disk.func_82833_r() );
		assertNull( client().func_75139_a( ContainerTurtleRemote.FIRST_LIBRARY_SLOT + 3 ).func_75211_c() );

		send( 10, new int[] { 1 }, "c" ); // another program's name: refused
		send( 10, new int[] { 1 }, "d" );
		send( 9, new int[] { 2 } );
		// Rename index 1 ("b") to "d", select index 2 ("c"), then delete index 0: "c" shifts to
		// index 1 and the selection moves with it.
		send( 12, new int[] { 0 } ); // the selection follows "c" to index 1
		m_game.tick();
		assertEquals( "d,c", titles() );
		assertEquals( 1, client().getSelectedProgram() );

		send( 12, new int[] { 1 } ); // the selected program: nothing selected
		m_game.tick();
		assertEquals( "d", titles() );
		assertEquals( -1, client().getSelectedProgram() );
	}

	@Test
	public void fullLibraryAndLockedByAnotherAreRefused()
	{
		for( int i=0; i<UserProgramLibrary.MAX_PROGRAMS; ++i )
		{
			send( 11, new int[] { VISUAL, 0 }, "p" + i );
		}
		send( 11, new int[] { VISUAL, 0 }, "extra" );
		// The create past MAX_PROGRAMS is refused, so exactly MAX_PROGRAMS entries remain and none
		// is "extra".
		assertEquals( UserProgramLibrary.MAX_PROGRAMS, client().getProgramLibrary().length );
		assertEquals( -1, UserProgramLibrary.getLibrary( m_game.serverWorld, "Alice" ).indexOf( "extra" ) );

		TileTurtleJunior bobs = m_game.placeTurtle( 2, 64, 0 );
		bobs.getAccess().setOwnerName( "Bob" );
		bobs.getAccess().setLocked( true );
		// A locked turtle owned by another player is opened; this player's create must not reach
		// the owner's library.
		m_game.useBlock( 2, 64, 0 );
		send( 11, new int[] { VISUAL, 0 }, "mine" );
		assertEquals( 0, UserProgramLibrary.getLibrary( m_game.serverWorld, "Bob" ).getProgramCount() );
	}

	@Test
	public void gridEditPersistsInTheLibraryFile()
	{
		send( 11, new int[] { VISUAL, 1 }, "a" );
		setCell( 5, new ItemStack( ComputerCraftEdu.Items.moveForward, 3 ) );
		// 252 is 21 * 12, the first cell of row 21, the grid's last row.
		send( 14, new int[] { 252, CustomGuiInteraction.Delete.ordinal() } ); // deletes the last row, reading past it
		send( 9, new int[] { -1 } );
		setCell( 6, new ItemStack( ComputerCraftEdu.Items.dig ) ); // no program selected: ignored
		m_game.tick();
		assertNull( client().func_75139_a( ContainerTurtleRemote.FIRST_CODE_SLOT + 5 ).func_75211_c() );

		assertTrue( libraryFile( "Alice" ).exists() );
		// Dropping the cache makes getLibrary read the file back, so the asserts below check what
		// was saved.
		UserProgramLibrary.resetLibraryCache();
		ItemStack[] grid = UserProgramLibrary.getLibrary( m_game.serverWorld, "Alice" ).getGrid( 0 );
		assertSame( ComputerCraftEdu.Items.moveForward, grid[5].func_77973_b() );
		assertEquals( 3, grid[5].field_77994_a );
		assertNull( grid[6] );

		send( 9, new int[] { 0 } );
		m_game.tick();
		assertSame( ComputerCraftEdu.Items.moveForward, client().func_75139_a( ContainerTurtleRemote.FIRST_CODE_SLOT + 5 ).func_75211_c().func_77973_b() );
	}

	@Test
	public void serverStopAndStartReadTheLibraryAgain()
	{
		send( 11, new int[] { VISUAL, 0 }, "a" );
		// The file is gone but the cached library still reports the program.
		assertTrue( libraryFile( "Alice" ).delete() );
		assertEquals( 1, UserProgramLibrary.getLibrary( m_game.serverWorld, "Alice" ).getProgramCount() );
		m_game.stopServer();
		// Stopping the server drops the cache, so the library is read again from the missing file
		// and is empty.
		assertEquals( 0, UserProgramLibrary.getLibrary( m_game.serverWorld, "Alice" ).getProgramCount() );

		send( 11, new int[] { VISUAL, 0 }, "b" );
		assertTrue( libraryFile( "Alice" ).delete() );
		Loader.instance().serverStarted();
		assertEquals( 0, UserProgramLibrary.getLibrary( m_game.serverWorld, "Alice" ).getProgramCount() );
	}

	@Test
	public void exportGivesADiskAndDropsItWhenTheInventoryIsFull()
	{
		send( 11, new int[] { VISUAL, 1 }, "a" );
		setCell( 0, new ItemStack( ComputerCraftEdu.Items.turnLeft ) );
		send( 15, new int[] { 0 } );
		assertSame( m_game.player.field_71069_bz, m_game.player.field_71070_bA );
		// The exported disk goes to the first main inventory slot and carries the title, content
		// type and grid in its tag.
		ItemStack disk = m_game.player.field_71071_by.field_70462_a[0];
		assertSame( ComputerCraftEdu.Items.exportedProgramDisk, disk.func_77973_b() );
		NBTTagCompound tag = disk.func_77978_p();
		assertEquals( "a", tag.func_74779_i( "title" ) );
		assertEquals( VISUAL, tag.func_74762_e( "type" ) );
		assertSame( ComputerCraftEdu.Items.turnLeft, UserProgramLibrary.readGrid( tag )[0].func_77973_b() );

		ItemStack[] main = m_game.player.field_71071_by.field_70462_a;
		for( int i=0; i<main.length; ++i )
		{
			// Every main slot is filled with full stacks so the disk has nowhere to go.
			main[i] = new ItemStack( ComputerCraftEdu.Items.dig, 64 );
		}
		m_game.useBlock( 0, 64, 0 );
		send( 15, new int[] { 0 } );
		boolean dropped = false;
		for( Object entity : m_game.serverWorld.field_72996_f )
		{
			dropped |= entity instanceof EntityItem && ((EntityItem)entity).func_92059_d().func_77973_b() == ComputerCraftEdu.Items.exportedProgramDisk;
		}
		assertTrue( dropped );
	}

	@Test
	public void programStateFromTheComputerReachesTheClient()
	{
		NBTTagCompound userData = m_tile.createComputer().getUserData();
		// Writes the keys the container reads from the computer's user data; one tick carries them
		// to the client.
		userData.func_74768_a( "edu_programState", ProgramState.Running.ordinal() );
		userData.func_74768_a( "edu_programSlot", 7 );
		userData.func_74782_a( "edu_savedPosition", new NBTTagCompound() );
		m_game.tick();
		assertEquals( ProgramState.Running, client().getProgramState() );
		assertEquals( 7, client().getProgramSlot() );
		// An empty compound under edu_savedPosition is enough for stored state to be reported.
		assertTrue( client().getHasStoredState() );
	}
}
