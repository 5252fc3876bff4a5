// Stand-in for the turtle-computer mod's terminal view widget: sized from the terminal, draws and types nothing.
package dan200.computercraft.client.gui.widgets;

import dan200.computercraft.shared.computer.core.IComputerContainer;

public class WidgetTerminal extends Widget
{
	private IComputerContainer m_computer;
	private boolean m_allowFocusLoss;
	private boolean m_locked;

	// Characters are 6 x 9 px, plus the margins around the text
	public WidgetTerminal( int x, int y, int termWidth, int termHeight, IComputerContainer computer, int leftMargin, int rightMargin, int topMargin, int bottomMargin )
	{
		super( x, y, termWidth * 6 + leftMargin + rightMargin, termHeight * 9 + topMargin + bottomMargin );
		m_computer = computer;
		m_allowFocusLoss = false;
		m_locked = false;
	}

	public void setAllowFocusLoss( boolean allowFocusLoss )
	{
		m_allowFocusLoss = allowFocusLoss;
	}

	public void setLocked( boolean locked )
	{
		m_locked = locked;
	}
}
