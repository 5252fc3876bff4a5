package dan200.computercraftedu.client.gui.widgets;

import dan200.computercraft.client.gui.widgets.Widget;

// The screen's pointer position, which widgets may move (e.g. to the keyboard-focused cell)
public class MousePos extends Widget.MousePos
{
	public MousePos( int x, int y )
	{
		super( x, y );
	}
}
