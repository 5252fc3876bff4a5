/*
 * Nests child widgets and passes update, drawing and input on to them, adding this container's
 * position to the origin and subtracting it from mouse coordinates, so children work in its local
 * space. The parent link is set when a container child is added or made modal, and lets a nested
 * container find the root and its absolute screen position. Input goes through getInputWidgets:
 * only the modal widget while one is set, otherwise each visible child in add order. Drawing
 * covers the visible children first and then the modal widget, so the modal widget appears on top.
 */
package dan200.computercraftedu.client.gui.widgets;

import dan200.computercraft.client.gui.widgets.Widget;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

/**
 * Holds child widgets in order. Children are placed in this container's own coordinates, so
 * input and drawing reach them shifted by this container's position. While a modal widget is
 * set, it alone gets the input and is drawn on top of the children.
 */
public class WidgetContainer extends Widget
{
	/**
	 * Children in add order, which is also drawing order, so later children are drawn over earlier
	 * ones.
	 */
	private List<Widget> m_widgets;
	/**
	 * Kept outside m_widgets, so update, draw and drawForeground each handle it separately after
	 * the children.
	 */
	private Widget m_modalWidget;
	/**
	 * Set only by adopt in the parent container; it stays null for a top-level container.
	 */
	private WidgetContainer m_parent;

	public WidgetContainer( int x, int y, int w, int h )
	{
		super( x, y, w, h );
		m_widgets = new ArrayList<Widget>();
		m_modalWidget = null;
		m_parent = null;
	}

	public void addWidget( Widget widget )
	{
		m_widgets.add( widget );
		adopt( widget );
	}

	public Widget getModalWidget()
	{
		return m_modalWidget;
	}

	public void setModalWidget( Widget widget )
	{
		m_modalWidget = widget;
		// Passing null clears the modal state and gives input back to the visible children; adopt
		// does nothing for null because instanceof is false.
		adopt( widget );
	}

	public WidgetContainer getRoot()
	{
		return ( m_parent != null ) ? m_parent.getRoot() : this;
	}

	public int getAbsoluteXPosition()
	{
		// Sums positions up the parent chain: a container at x 10, inside one at 20, inside a root
		// at 5, gives 35.
		return getXPosition() + ( ( m_parent != null ) ? m_parent.getAbsoluteXPosition() : 0 );
	}

	public int getAbsoluteYPosition()
	{
		return getYPosition() + ( ( m_parent != null ) ? m_parent.getAbsoluteYPosition() : 0 );
	}

	private void adopt( Widget widget )
	{
		if( widget instanceof WidgetContainer )
		{
			((WidgetContainer)widget).m_parent = this;
		}
	}

	// The widgets that get input now: the modal one alone, or the visible children
	private List<Widget> getInputWidgets()
	{
		List<Widget> result = new ArrayList<Widget>();
		if( m_modalWidget != null )
		{
			result.add( m_modalWidget );
		}
		else
		{
			for( Widget widget : m_widgets )
			{
				if( widget.isVisible() )
				{
					result.add( widget );
				}
			}
		}
		return result;
	}

	@Override
	public void update()
	{
		// Iterates over a copy, so a child's update may add widgets without causing a
		// ConcurrentModificationException.
		for( Widget widget : new ArrayList<Widget>( m_widgets ) )
		{
			widget.update();
		}
		if( m_modalWidget != null )
		{
			m_modalWidget.update();
		}
	}

	@Override
	public void draw( Minecraft mc, int xOrigin, int yOrigin, int mouseX, int mouseY )
	{
		int x = getXPosition();
		int y = getYPosition();
		for( Widget widget : m_widgets )
		{
			if( widget.isVisible() )
			{
				// The origin grows by this container's position and the mouse shrinks by it: mouse
				// x 50 with the container at x 30 reaches children as 20.
				widget.draw( mc, xOrigin + x, yOrigin + y, mouseX - x, mouseY - y );
			}
		}
		if( m_modalWidget != null )
		{
			m_modalWidget.draw( mc, xOrigin + x, yOrigin + y, mouseX - x, mouseY - y );
		}
	}

	@Override
	public void drawForeground( Minecraft mc, int xOrigin, int yOrigin, int mouseX, int mouseY )
	{
		int x = getXPosition();
		int y = getYPosition();
		for( Widget widget : m_widgets )
		{
			if( widget.isVisible() )
			{
				widget.drawForeground( mc, xOrigin + x, yOrigin + y, mouseX - x, mouseY - y );
			}
		}
		if( m_modalWidget != null )
		{
			m_modalWidget.drawForeground( mc, xOrigin + x, yOrigin + y, mouseX - x, mouseY - y );
		}
	}

	@Override
	public void modifyMousePosition( MousePos pos )
	{
		int x = getXPosition();
		int y = getYPosition();
		// Shifts the position into local coordinates for the children and back again afterwards,
		// so a child that moves it to one of its own cells leaves a value in the caller's space.
		pos.x -= x;
		pos.y -= y;
		for( Widget widget : getInputWidgets() )
		{
			widget.modifyMousePosition( pos );
		}
		pos.x += x;
		pos.y += y;
	}

	@Override
	public void handleMouseInput( int mouseX, int mouseY )
	{
		for( Widget widget : getInputWidgets() )
		{
			widget.handleMouseInput( mouseX - getXPosition(), mouseY - getYPosition() );
		}
	}

	@Override
	public void handleKeyboardInput()
	{
		for( Widget widget : getInputWidgets() )
		{
			widget.handleKeyboardInput();
		}
	}

	@Override
	public void mouseClicked( int mouseX, int mouseY, int mouseButton )
	{
		// A listener may change the children or the modal widget; the list is taken first
		for( Widget widget : getInputWidgets() )
		{
			widget.mouseClicked( mouseX - getXPosition(), mouseY - getYPosition(), mouseButton );
		}
	}

	@Override
	public void keyTyped( char typedChar, int keyCode )
	{
		for( Widget widget : getInputWidgets() )
		{
			widget.keyTyped( typedChar, keyCode );
		}
	}

	@Override
	public boolean suppressKeyPress( char typedChar, int keyCode )
	{
		for( Widget widget : getInputWidgets() )
		{
			// Stops at the first widget that claims the key; while a modal widget is set, only
			// that widget is asked.
			if( widget.suppressKeyPress( typedChar, keyCode ) )
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean suppressItemTooltips( Minecraft mc, int xOrigin, int yOrigin, int mouseX, int mouseY )
	{
		int x = getXPosition();
		int y = getYPosition();
		for( Widget widget : getInputWidgets() )
		{
			// Uses the same origin and mouse shift as draw, so a child can test the mouse against
			// its own bounds.
			if( widget.suppressItemTooltips( mc, xOrigin + x, yOrigin + y, mouseX - x, mouseY - y ) )
			{
				return true;
			}
		}
		return false;
	}
}
