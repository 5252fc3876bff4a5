// Stand-in for the turtle-computer mod's terminal view widget: sized from the terminal, draws and types nothing.
package dan200.computercraft.client.gui.widgets;

import dan200.computercraft.shared.computer.core.IComputerContainer;

public class WidgetTerminal extends Widget
{
	// Characters are 6 x 9 px, plus the margins around the text
	public WidgetTerminal( int x, int y, int termWidth, int termHeight, IComputerContainer computer, int leftMargin, int rightMargin, int topMargin, int bottomMargin )
	{
		super( x, y, termWidth * 6 + leftMargin + rightMargin, termHeight * 9 + topMargin + bottomMargin );
	}

	// Focus and typing are the real terminal's; the stand-in takes neither
	public void setAllowFocusLoss( boolean allowFocusLoss )
	{
	}

	public void setLocked( boolean locked )
	{
	}
}
