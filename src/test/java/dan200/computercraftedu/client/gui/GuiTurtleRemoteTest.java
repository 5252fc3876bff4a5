/*
 * Tests the turtle remote screen headless by placing a turtle, opening its screen and sending
 * mouse clicks and keys at coordinates computed from the widget tree. Private widgets are reached
 * through reflection on field names, and visible widgets are found by walking the tree from
 * m_topWidget. Results are read on the server side: events queued on the turtle's computer, the
 * turtle access, the server container's slots and the player's inventory. Changes made on the
 * server, including computer user data, reach the screen only after m_game.tick, so the tests tick
 * between a state change and the click that depends on it.
 */
package dan200.computercraftedu.client.gui;

import static org.junit.Assert.*;

import dan200.computercraft.client.gui.widgets.Widget;
import dan200.computercraft.shared.computer.core.ServerComputer;
import dan200.computercraft.shared.turtle.entity.TurtleVisionCamera;
import dan200.computercraft.shared.util.Colour;
import dan200.computercraftedu.ComputerCraftEdu;
import dan200.computercraftedu.TestGame;
import dan200.computercraftedu.client.gui.widgets.*;
import dan200.computercraftedu.shared.codegen.SyntaxSuggestion;
import dan200.computercraftedu.shared.turtle.blocks.TileTurtleJunior;
import dan200.computercraftedu.shared.turtle.core.ITurtleJuniorAccess;
import dan200.computercraftedu.shared.turtle.core.TurtleOverlays;
import dan200.computercraftedu.shared.turtle.inventory.ContainerTurtleRemote;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.Before;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

// Drives the remote screen headless: clicks and keys at the widgets' own positions, results read on the server
public class GuiTurtleRemoteTest
{
	private TestGame m_game;
	private TileTurtleJunior m_turtle;
	private GuiTurtleRemote m_screen;

	@Before
	public void open()
	{
		// A static flag; it is reset so that shift left held by an earlier test does not change
		// how clicks act.
		GuiScreen.s_shiftDown = false;
		m_game = TestGame.start();
		m_turtle = m_game.placeTurtle( 0, 64, 0 );
		m_game.useBlock( 0, 64, 0 );
		m_screen = (GuiTurtleRemote)m_game.screen();
		// One tick lets the screen receive the first sync before any click.
		m_game.tick();
	}

	/**
	 * Searches declared fields from the runtime class upward and returns the first match, so a
	 * subclass field hides a superclass field of the same name; an unknown name throws
	 * IllegalArgumentException.
	 */
	private static Object get( Object object, String name )
	{
		try
		{
			for( Class<?> c = object.getClass(); c != null; c = c.getSuperclass() )
			{
				for( Field f : c.getDeclaredFields() )
				{
					if( f.getName().equals( name ) )
					{
						f.setAccessible( true );
						return f.get( object );
					}
				}
			}
		}
		catch( IllegalAccessException e )
		{
			throw new RuntimeException( e );
		}
		throw new IllegalArgumentException( name );
	}

	private WidgetContainer top()
	{
		return (WidgetContainer)get( m_screen, "m_topWidget" );
	}

	@SuppressWarnings( "unchecked" )
	private static List<Widget> children( WidgetContainer c )
	{
		return (List<Widget>)get( c, "m_widgets" );
	}

	// The first visible widget of a type under root, depth first
	private static <T> T find( Widget root, Class<T> type )
	{
		if( type.isInstance( root ) )
		{
			return type.cast( root );
		}
		if( root instanceof WidgetContainer )
		{
			for( Widget child : children( (WidgetContainer)root ) )
			{
				T found = child.isVisible() ? find( child, type ) : null;
				if( found != null )
				{
					return found;
				}
			}
		}
		return null;
	}

	// The widget's top left relative to the screen's origin, or null when it isn't in the visible tree
	private static int[] offset( Widget root, Widget target, int x, int y )
	{
		x += root.getXPosition();
		y += root.getYPosition();
		if( root == target )
		{
			return new int[] { x, y };
		}
		if( root instanceof WidgetContainer )
		{
			WidgetContainer c = (WidgetContainer)root;
			for( Widget child : c.getModalWidget() != null ? Collections.singletonList( c.getModalWidget() ) : children( c ) )
			{
				int[] found = child.isVisible() ? offset( child, target, x, y ) : null;
				if( found != null )
				{
					return found;
				}
			}
		}
		return null;
	}

	private void click( Widget widget, int dx, int dy )
	{
		// Fails with a clear message when the widget is hidden or covered; then adds the screen
		// origin from field_147003_i and field_147009_r and the offset, and presses button 0.
		int[] at = offset( top(), widget, 0, 0 );
		assertNotNull( "widget not reachable", at );
		m_screen.func_73864_a( (Integer)get( m_screen, "field_147003_i" ) + at[0] + dx, (Integer)get( m_screen, "field_147009_r" ) + at[1] + dy, 0 );
	}

	private void click( Widget widget )
	{
		// One pixel in from the corner, so the click lands inside the widget.
		click( widget, 1, 1 );
	}

	private void type( String text )
	{
		for( char c : text.toCharArray() )
		{
			// Each character is sent with key code 0.
			m_screen.func_73869_a( c, 0 );
		}
	}

	private void selectPage( int page )
	{
		WidgetImageTabColumn tabs = find( top(), WidgetImageTabColumn.class );
		// Tabs sit 23 pixels apart, so page 2 is clicked at y 48 inside the tab column.
		click( tabs, 1, page * 23 + 2 );
	}

	private void setComputerInt( String key, int value )
	{
		// The tick carries the new user data to the screen before the caller's next click.
		computer().getUserData().func_74768_a( key, value );
		m_game.tick();
	}

	private ITurtleJuniorAccess turtle()
	{
		return m_turtle.getAccess();
	}

	private WidgetProgramLibrary library()
	{
		// Switches to page 0 as a side effect, so later clicks happen on that page.
		selectPage( 0 );
		return (WidgetProgramLibrary)get( m_screen, "m_programLibrary" );
	}

	// The library's create buttons sit below its rows: visual at x 0, code at x 18
	private void createProgram( boolean code )
	{
		// 4 * 17 + 3 = 71 falls just below four 17-pixel rows; x is 1 for visual and 19 for code.
		click( library(), code ? 19 : 1, 4 * 17 + 3 );
		m_game.tick();
	}

	private void clickModalButton( int index )
	{
		// Takes child 1 + index of the modal's first child, so index 0 is that container's second
		// widget.
		click( children( (WidgetContainer)children( (WidgetContainer)top().getModalWidget() ).get( 0 ) ).get( 1 + index ) );
	}

	private ServerComputer computer()
	{
		// The tests rely on this returning the same computer each time, since queued events
		// accumulate across calls.
		return m_turtle.createComputer();
	}

	private List<String> events()
	{
		return computer().getQueuedEvents();
	}

	@Test
	public void remoteButtonsQueueEventsUnlessRunningOrLockedByAnother()
	{
		selectPage( 3 );
		WidgetRemoteControls controls = find( top(), WidgetRemoteControls.class );
		Widget forward = (Widget)get( controls, "m_forwardButton" );
		click( forward );
		click( (Widget)get( controls, "m_turnLeftButton" ) );
		assertEquals( Arrays.asList( "edu_forward", "edu_turnLeft" ), events() );

		// While the state is 1, the forward click must queue nothing.
		setComputerInt( "edu_programState", 1 );
		click( forward );
		setComputerInt( "edu_programState", 0 );
		// The player is Alice, so with Bob owning and locking the turtle the click is refused too,
		// and the count stays at the first two events.
		turtle().setOwnerName( "Bob" );
		turtle().setLocked( true );
		m_game.tick();
		click( forward );
		assertEquals( 2, events().size() );

		// The turtle view toggles on and off
		Minecraft mc = Minecraft.func_71410_x();
		// The turtle view button makes mc.field_71451_h a TurtleVisionCamera, and the normal view
		// button sets it back to the client player.
		click( (Widget)get( controls, "m_showTurtleViewButton" ) );
		assertTrue( mc.field_71451_h instanceof TurtleVisionCamera );
		m_game.tick();
		click( (Widget)get( controls, "m_showNormalViewButton" ) );
		assertSame( mc.field_71439_g, mc.field_71451_h );

		// Closing the screen in turtle view gives back the player's camera mode
		mc.field_71474_y.field_74320_O = 2;
		// The tick lets the screen see mode 2 before turtle view forces it to 0.
		m_game.tick();
		click( (Widget)get( controls, "m_showTurtleViewButton" ) );
		assertEquals( 0, mc.field_71474_y.field_74320_O );
		m_screen.func_73869_a( (char)0, Keyboard.KEY_ESCAPE );
		assertNull( m_game.screen() );
		assertEquals( 2, mc.field_71474_y.field_74320_O );
	}

	@Test
	public void pageTabsShowPagesAndGridsMoveItems()
	{
		// Page 2 holds item grids instead of the remote controls.
		selectPage( 2 );
		assertNull( find( top(), WidgetRemoteControls.class ) );
		WidgetItemGrid playerGrid = find( top(), WidgetItemGrid.class );
		ItemStack stack = new ItemStack( ComputerCraftEdu.Items.turtleRemote, 1 );
		// The same stack goes into slot 9 on both server and client, so the click sees the same
		// cell on each side.
		m_game.player.field_71071_by.func_70299_a( 9, stack.func_77946_l() );
		m_game.clientPlayer.field_71071_by.func_70299_a( 9, stack.func_77946_l() );
		// The first cell of the player grid is slot 9, as the null check further down shows.
		click( playerGrid );
		selectPage( 0 );		// the held stack stays in hand over the toolbox
		click( (Widget)get( m_screen, "m_toolbox" ), 5, 5 );
		assertNotNull( m_game.player.field_71071_by.func_70445_o() );
		selectPage( 2 );
		// Dropping on the turtle grid's first cell moves the stack into turtle inventory slot 0.
		click( find( top(), WidgetTurtleItemGrid.class ) );
		assertNull( m_game.player.field_71071_by.func_70301_a( 9 ) );
		assertNotNull( turtle().getInventory().func_70301_a( 0 ) );
	}

	@Test
	public void programControlsFollowTheRunRules()
	{
		selectPage( 3 );
		WidgetProgramControls controls = find( top(), WidgetProgramControls.class );
		Widget run = (Widget)get( controls, "m_runButton" ), stop = (Widget)get( controls, "m_stopButton" ), reset = (Widget)get( controls, "m_resetButton" );
		// With no program yet, none of the three buttons queues an event.
		click( run );
		click( stop );
		click( reset );
		assertTrue( events().isEmpty() );

		createProgram( false );
		selectPage( 3 );
		click( run );
		assertEquals( "edu_run", events().get( 0 ) );
		// While running, run and reset are ignored and only stop queues.
		setComputerInt( "edu_programState", 1 );
		click( run );
		click( reset );
		click( stop );
		assertEquals( Arrays.asList( "edu_run", "edu_stop" ), events() );

		setComputerInt( "edu_programState", 0 );
		// Reset needs a stopped program and a saved position in the user data, and then it queues
		// the third event.
		computer().getUserData().func_74782_a( "edu_savedPosition", new NBTTagCompound() );
		m_game.tick();
		click( reset );
		assertEquals( "edu_reset", events().get( 2 ) );
	}

	@Test
	public void customisePageSetsLabelColourAndTrinket()
	{
		selectPage( 1 );
		WidgetTextBox labelBox = (WidgetTextBox)get( m_screen, "m_turtleLabelBox" );
		click( labelBox );
		// End followed by six backspaces clears the default label, which assumes it is at most six
		// characters; typing sets the computer label with no tick.
		m_screen.func_73869_a( (char)0, Keyboard.KEY_END );
		for( int i = 0; i < 6; ++i )
		{
			m_screen.func_73869_a( (char)0, Keyboard.KEY_BACK );
		}
		type( "Tom" );
		assertEquals( "Tom", computer().getLabel() );
		// Lowering the limit trims the existing "Tom" to its first two characters.
		labelBox.setMaximumTextLength( 2 );		// a lower limit clips the text
		assertEquals( "To", labelBox.getText() );

		// The clicks at these offsets from the label box leave the dye colour at the one after
		// Green; after a tick the overlay image shows icon 0.
		click( labelBox, 63, 23 );
		click( labelBox, 63, 45 );
		assertEquals( Colour.Green.getNext().ordinal(), turtle().getDyeColour() );
		m_game.tick();
		assertEquals( TurtleOverlays.getIcon( 0 ), get( get( m_screen, "m_turtleOverlayImage" ), "m_image" ) );
	}

	@Test
	public void libraryCreatesSelectsRenamesAndDeletesAfterConfirmation()
	{
		createProgram( false );
		createProgram( true );
		WidgetProgramLibrary library = library();
		// The newer program, the code one at index 1, is selected after creation.
		assertEquals( 1, turtle().getSelectedProgram() );
		assertEquals( "program2", library.getCurrentProgramName() );
		// Clicking row 0 selects program 0 once a tick has synced it.
		click( library, 30, 3 );
		m_game.tick();
		assertEquals( 0, turtle().getSelectedProgram() );

		click( (Widget)get( m_screen, "m_programNameBox" ) );
		// "a" goes in at the cursor before "program1", and the typed space leaves the name as it
		// was.
		type( "a" );
		type( " " );
		m_game.tick();
		assertEquals( "aprogram1", library.getProgramName( 0 ) );

		// The button near the right edge of the second row opens a confirmation; button 1 closes
		// it and deletes nothing, and button 0 deletes program2 after a tick.
		click( library, library.getWidth() - 12, 20 );
		assertNotNull( top().getModalWidget() );
		clickModalButton( 1 );
		assertNull( top().getModalWidget() );
		click( library, library.getWidth() - 12, 20 );
		clickModalButton( 0 );
		m_game.tick();
		assertEquals( 1, library.getProgramCount() );
		assertEquals( "aprogram1", library.getProgramName( 0 ) );
	}

	@Test
	public void codeProgramRevertsOnlyAfterConfirmation()
	{
		createProgram( true );
		// The first sub-page button of a code program only opens the confirmation, and the revert
		// event is queued after button 0.
		click( ((WidgetTextButton[])get( m_screen, "m_programSubPageButtons" ))[0] );
		assertTrue( events().isEmpty() );
		clickModalButton( 0 );
		assertEquals( Arrays.asList( "edu_revert" ), events() );
	}

	@Test
	public void popupsPlaceIconsInTheProgram()
	{
		createProgram( false );
		ContainerTurtleRemote server = (ContainerTurtleRemote)m_game.player.field_71070_bA;
		WidgetCodeGrid toolbox = (WidgetCodeGrid)get( m_screen, "m_toolbox" );
		WidgetProgramGrid grid = (WidgetProgramGrid)get( m_screen, "m_visualEditor" );
		// The toolbox's first slot holds moveForward, which is placed in grid cell 5, 5 * 17
		// pixels in. The popup's cells are 18 apart, so its third entry is moveUp, the group's
		// third icon. Container slot 52 is the grid's first cell.
		click( toolbox, 4, 4 );
		click( grid, 4 + 5 * 17, 4 );
		WidgetItemSelectionPopup alternates = (WidgetItemSelectionPopup)top().getModalWidget();
		click( alternates, 5 + 2 * 18, 5 );
		assertEquals( ComputerCraftEdu.Items.moveUp, server.func_75139_a( 52 + 5 ).func_75211_c().func_77973_b() );
		assertNull( top().getModalWidget() );

		ContainerTurtleRemote client = (ContainerTurtleRemote)m_screen.field_147002_h;
		int cell = 0;
		// Finds the first empty cell that some suggestion covers. The grid has 12 columns of 17
		// pixels, so cell 14 is clicked at 4 + 2 * 17, 4 + 1 * 17.
		while( client.func_75139_a( 52 + cell ).func_75211_c() != null || !suggested( client, cell ) )
		{
			cell++;
		}
		click( grid, 4 + ( cell % 12 ) * 17, 4 + ( cell / 12 ) * 17 );
		Widget suggestions = top().getModalWidget();
		// Choosing the first suggestion opens another popup; Return confirms it and fills the cell
		// on the server.
		click( suggestions, 5, 5 );
		assertNotNull( top().getModalWidget() );
		m_screen.func_73869_a( (char)13, Keyboard.KEY_RETURN );
		assertNotNull( server.func_75139_a( 52 + cell ).func_75211_c() );
	}

	private static boolean suggested( ContainerTurtleRemote container, int cell )
	{
		// Range lines are compared with cell indices, with the start included and the end
		// excluded.
		for( SyntaxSuggestion suggestion : container.getProgramSuggestions() )
		{
			if( cell >= suggestion.getRange().getStartLine() && cell < suggestion.getRange().getEndLine() )
			{
				return true;
			}
		}
		return false;
	}

	@Test
	public void runningJumpsToTheRemotePageAndShowsVariables()
	{
		selectPage( 0 );
		// The variable is written before the state, so the single tick inside setComputerInt
		// carries both; running then swaps page 0 for the remote controls and shows the variable
		// as "x = 5".
		computer().getUserData().func_74778_a( "edu_variable_x", "5" );
		setComputerInt( "edu_programState", 1 );
		assertNotNull( find( top(), WidgetRemoteControls.class ) );
		WidgetVariableGrid variables = (WidgetVariableGrid)get( m_screen, "m_variables" );
		assertTrue( variables.isVisible() );
		assertArrayEquals( new String[] { "x = 5" }, (String[])get( variables, "m_lines" ) );
	}
}
