package dan200.computercraftedu.client.gui.widgets;

import dan200.computercraft.client.gui.widgets.Widget;

import net.minecraft.client.Minecraft;

// A 1 px dark border around one widget, which sits at (1, 1) inside it
public class WidgetBorderedWidget extends WidgetContainer
{
	// Keeps the widget where it is and puts the border around it
	public WidgetBorderedWidget( Widget widget )
	{
		this( widget.getXPosition() - 1, widget.getYPosition() - 1, widget );
	}

	public WidgetBorderedWidget( int x, int y, Widget widget )
	{
		super( x, y, widget.getWidth() + 2, widget.getHeight() + 2 );
		widget.setPosition( 1, 1 );
		addWidget( widget );
	}

	@Override
	public void draw( Minecraft mc, int xOrigin, int yOrigin, int mouseX, int mouseY )
	{
		int x = xOrigin + getXPosition();
		int y = yOrigin + getYPosition();
		func_73734_a( x, y, x + getWidth(), y + getHeight(), 0xff373737 );
		super.draw( mc, xOrigin, yOrigin, mouseX, mouseY );
	}
}
