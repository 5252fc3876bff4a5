package dan200.computercraftedu.client.gui.widgets;

import dan200.computercraft.shared.computer.core.IComputer;
import dan200.computercraftedu.shared.programs.ProgramState;
import dan200.computercraftedu.shared.turtle.inventory.ContainerTurtleRemote;
import dan200.computercraftedu.shared.turtle.inventory.TurtleLockView;

import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

/**
 * Run, stop and reset buttons. Run needs a stopped program that is selected, stop a program that
 * is not stopped, reset a stopped program with a stored state; none works while another player
 * holds the lock. Each press queues its event on the container's computer.
 */
public class WidgetProgramControls extends WidgetContainer
{
	private ContainerTurtleRemote m_container;
	private WidgetImageButton m_runButton;
	private WidgetImageButton m_stopButton;
	private WidgetImageButton m_resetButton;

	public WidgetProgramControls( int x, int y, ContainerTurtleRemote container )
	{
		super( x, y, 62, 18 );
		m_container = container;
		addWidget( m_runButton = createButton( "run", 0 ) );
		addWidget( m_stopButton = createButton( "stop", 22 ) );
		addWidget( m_resetButton = createButton( "reset", 44 ) );
		update();
	}

	private WidgetImageButton createButton( final String action, int x )
	{
		return new WidgetImageButton(
			new ResourceLocation( "computercraftedu", "textures/gui/button_" + action + ".png" ),
			"gui.computercraftedu:remote." + action,
			x, 0, 18, 18,
			new IButtonListener()
			{
				@Override
				public void onButtonPressed( WidgetButton button )
				{
					// Checked again at press time, as the locked flags are refreshed in update()
					if( getLockedTooltip( action ) == null )
					{
						IComputer computer = m_container.getComputer();
						if( computer != null )
						{
							computer.queueEvent( "edu_" + action );
						}
					}
				}
			}
		);
	}

	// Why the action can't be done now, or null when it can
	private String getLockedTooltip( String action )
	{
		if( m_container.getLockView() == TurtleLockView.LockedByAnother )
		{
			String owner = m_container.getOwner();
			return ( owner != null ) ? I18n.func_135052_a( "gui.computercraftedu:remote.locked_by", owner ) : I18n.func_135052_a( "gui.computercraftedu:remote.locked" );
		}
		boolean stopped = m_container.getProgramState() == ProgramState.Stopped;
		if( action.equals( "stop" ) )
		{
			return stopped ? I18n.func_135052_a( "gui.computercraftedu:remote.not_running" ) : null;
		}
		if( !stopped )
		{
			return I18n.func_135052_a( "gui.computercraftedu:remote.program_running" );
		}
		if( action.equals( "run" ) && m_container.getSelectedProgram() < 0 )
		{
			return I18n.func_135052_a( "gui.computercraftedu:remote.no_program" );
		}
		if( action.equals( "reset" ) && !m_container.getHasStoredState() )
		{
			return I18n.func_135052_a( "gui.computercraftedu:remote.no_stored_state" );
		}
		return null;
	}

	private void updateButton( WidgetImageButton button, String action )
	{
		String lockedTooltip = getLockedTooltip( action );
		button.setLocked( lockedTooltip != null );
		button.setLockedTooltip( lockedTooltip );
	}

	@Override
	public void update()
	{
		updateButton( m_runButton, "run" );
		updateButton( m_stopButton, "stop" );
		updateButton( m_resetButton, "reset" );
		super.update();
	}
}
