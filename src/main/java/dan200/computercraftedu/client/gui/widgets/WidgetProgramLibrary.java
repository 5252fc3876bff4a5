package dan200.computercraftedu.client.gui.widgets;

import com.google.common.base.Objects;

import dan200.computercraftedu.ComputerCraftEdu;
import dan200.computercraftedu.shared.network.ComputerCraftEduPacket;
import dan200.computercraftedu.shared.programs.ProgramContentType;
import dan200.computercraftedu.shared.programs.ProgramInfo;
import dan200.computercraftedu.shared.programs.ProgramState;
import dan200.computercraftedu.shared.turtle.inventory.ContainerTurtleRemote;
import dan200.computercraftedu.shared.turtle.inventory.TurtleLockView;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * The owner's programs, one 17 px row each: the program's library slot (FIRST_LIBRARY_SLOT + i),
 * its name and a delete button. A click on a name selects the program (packet 9); the buttons
 * below create a visual or a code program under a free default name (packet 11). Edits need a
 * stopped program and no lock by another player. The listener hears when the current program's
 * index, type or name changes (checked in update()).
 */
public class WidgetProgramLibrary extends WidgetContainer
{
	public static final ResourceLocation widgets = new ResourceLocation( "computercraftedu", "textures/gui/widgets.png" );

	private ContainerTurtleRemote m_container;
	private IProgramLibraryListener m_listener;
	private int m_visibleRows;
	private WidgetItemGrid m_slots;
	private WidgetScrollbar m_scrollbar;
	private boolean m_codeEditorMode;

	private boolean m_notified;
	private int m_lastIndex;
	private ProgramContentType m_lastType;
	private String m_lastName;

	public WidgetProgramLibrary( int x, int y, int w, int visibleRows, boolean scrollable, ContainerTurtleRemote container, IProgramLibraryListener listener )
	{
		super( x, y, w, visibleRows * 17 + 2 + 16 );
		m_container = container;
		m_listener = listener;
		m_visibleRows = visibleRows;
		m_codeEditorMode = false;
		m_notified = false;

		// The slot column scrolls with the rows
		final int slotCount = ContainerTurtleRemote.LIBRARY_AREA_HEIGHT;
		if( scrollable )
		{
			m_scrollbar = new WidgetScrollbar( w - 6, 0, visibleRows * 17, 0, slotCount * 17 );
			m_scrollbar.setAllowScrollWheel( true, 17 );
			addWidget( m_scrollbar );
		}
		m_slots = new WidgetCodeGrid( -2, -2, container, ContainerTurtleRemote.FIRST_LIBRARY_SLOT, 1, slotCount, visibleRows, false )
		{
			@Override
			public int getScroll()
			{
				return WidgetProgramLibrary.this.getScroll();
			}
		};
		addWidget( m_slots );

		addWidget( createButton( ProgramContentType.Visual, new ResourceLocation( "computercraftedu", "textures/gui/button_new_visual.png" ), "gui.computercraftedu:remote.new_visual", 0 ) );
		addWidget( createButton( ProgramContentType.Code, new ResourceLocation( "computercraftedu", "textures/gui/button_new_code.png" ), "gui.computercraftedu:remote.new_code", 18 ) );
	}

	private WidgetImageButton createButton( final ProgramContentType type, ResourceLocation image, String tooltip, int x )
	{
		return new WidgetImageButton( image, tooltip, x, m_visibleRows * 17 + 2, 16, 16, new IButtonListener()
		{
			@Override
			public void onButtonPressed( WidgetButton button )
			{
				createProgram( type );
			}
		} );
	}

	private int getScroll()
	{
		int maxScroll = Math.max( 0, getProgramCount() - m_visibleRows );
		return ( m_scrollbar != null ) ? Math.min( m_scrollbar.getScrollPosition() / 17, maxScroll ) : 0;
	}

	private boolean isEditable()
	{
		return m_container.getLockView() != TurtleLockView.LockedByAnother && m_container.getProgramState() == ProgramState.Stopped;
	}

	public void setCodeEditorMode( boolean codeEditorMode )
	{
		m_codeEditorMode = codeEditorMode;
	}

	public int getProgramCount()
	{
		return m_container.getProgramLibrary().length;
	}

	public String getProgramName( int index )
	{
		ProgramInfo[] programs = m_container.getProgramLibrary();
		return ( index >= 0 && index < programs.length ) ? programs[index].getTitle() : null;
	}

	public int getProgramIndex( String name )
	{
		ProgramInfo[] programs = m_container.getProgramLibrary();
		for( int i = 0; i < programs.length; ++i )
		{
			if( programs[i].getTitle().equals( name ) )
			{
				return i;
			}
		}
		return -1;
	}

	public int getCurrentProgramIndex()
	{
		int index = m_container.getSelectedProgram();
		return ( index >= 0 && index < getProgramCount() ) ? index : -1;
	}

	public String getCurrentProgramName()
	{
		return getProgramName( getCurrentProgramIndex() );
	}

	public ProgramContentType getCurrentProgramType()
	{
		int index = getCurrentProgramIndex();
		return ( index >= 0 ) ? m_container.getProgramLibrary()[index].getPrimaryContentType() : null;
	}

	public void selectProgram( int index )
	{
		sendPacket( 9, new int[] { index }, null );
	}

	public void renameProgram( int index, String name )
	{
		sendPacket( 10, new int[] { index }, name );
	}

	public void deleteProgram( int index )
	{
		sendPacket( 12, new int[] { index }, null );
	}

	// Creates and selects a program named by the first free default name
	private void createProgram( ProgramContentType type )
	{
		if( isEditable() && getProgramCount() < ContainerTurtleRemote.LIBRARY_AREA_HEIGHT )
		{
			// A bounded search, so a missing lang entry can't loop for ever
			for( int n = 1; n <= ContainerTurtleRemote.LIBRARY_AREA_HEIGHT + 1; ++n )
			{
				String name = I18n.func_135052_a( "gui.computercraftedu:remote.library.default_program_name", n );
				if( getProgramIndex( name ) < 0 )
				{
					sendPacket( 11, new int[] { type.ordinal(), 1 }, name );
					return;
				}
			}
		}
	}

	private void sendPacket( int type, int[] dataInt, String dataString )
	{
		ComputerCraftEduPacket packet = new ComputerCraftEduPacket();
		packet.m_packetType = type;
		packet.m_dataInt = dataInt;
		if( dataString != null )
		{
			packet.m_dataString = new String[] { dataString };
		}
		ComputerCraftEdu.sendToServer( packet );
	}

	// Where the rows end, left of the scrollbar
	private int getRowsRight()
	{
		return getWidth() - ( ( m_scrollbar != null ) ? 7 : 0 );
	}

	// The row under a point in the parent's coordinates, or -1; the slot column is left out
	private int getRowAt( int mouseX, int mouseY )
	{
		int localX = mouseX - getXPosition();
		int localY = mouseY - getYPosition();
		if( localX >= 18 && localX < getRowsRight() && localY >= 0 && localY < m_visibleRows * 17 )
		{
			int row = localY / 17 + getScroll();
			return ( row < getProgramCount() ) ? row : -1;
		}
		return -1;
	}

	// Whether an x (parent coordinates) is on the delete buttons at the rows' right end
	private boolean isOnDeleteButton( int mouseX )
	{
		int localX = mouseX - getXPosition();
		return localX >= getRowsRight() - 9 && localX < getRowsRight() - 1;
	}

	@Override
	public void mouseClicked( int mouseX, int mouseY, int mouseButton )
	{
		super.mouseClicked( mouseX, mouseY, mouseButton );
		int row = getRowAt( mouseX, mouseY );
		if( row >= 0 && mouseButton == 0 && isEditable() )
		{
			if( isOnDeleteButton( mouseX ) )
			{
				m_listener.onDeleteClicked( this, row );
			}
			else if( row != getCurrentProgramIndex() )
			{
				selectProgram( row );
			}
		}
	}

	@Override
	public void update()
	{
		int index = getCurrentProgramIndex();
		ProgramContentType type = getCurrentProgramType();
		String name = getCurrentProgramName();
		boolean first = !m_notified;
		m_notified = true;
		if( first || index != m_lastIndex )
		{
			m_lastIndex = index;
			m_listener.onCurrentProgramIndexChanged( this );
		}
		if( first || type != m_lastType )
		{
			m_lastType = type;
			m_listener.onCurrentProgramTypeChanged( this );
		}
		if( first || !Objects.equal( name, m_lastName ) )
		{
			m_lastName = name;
			m_listener.onCurrentProgramNameChanged( this );
		}
		if( m_scrollbar != null )
		{
			m_scrollbar.setScrollAreaHeight( Math.max( getProgramCount(), m_visibleRows ) * 17 );
		}
		super.update();
	}

	@Override
	public void draw( Minecraft mc, int xOrigin, int yOrigin, int mouseX, int mouseY )
	{
		int startX = xOrigin + getXPosition();
		int startY = yOrigin + getYPosition();
		int right = getRowsRight();
		int scroll = getScroll();
		int current = getCurrentProgramIndex();
		// Read once a frame: the library is parsed from the computer's data on each call
		ProgramInfo[] programs = m_container.getProgramLibrary();
		for( int row = scroll; row < programs.length && row < scroll + m_visibleRows; ++row )
		{
			int rowY = startY + ( row - scroll ) * 17;
			if( row == current )
			{
				// The current program is marked, differently while the code view is shown
				func_73734_a( startX + 18, rowY, startX + right, rowY + 16, m_codeEditorMode ? 0xff405080 : 0xff408040 );
			}
			mc.field_71466_p.func_78276_b( programs[row].getTitle(), startX + 20, rowY + 4, 0xffffff );
			GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
			mc.func_110434_K().func_110577_a( widgets );
			func_73729_b( startX + right - 9, rowY + 4, 130, 48, 8, 8 );
		}
		super.draw( mc, xOrigin, yOrigin, mouseX, mouseY );
	}
}
