// Stand-in for the turtle-computer mod's base GUI widget: position, size, visibility, no-op input and drawing.
package dan200.computercraft.client.gui.widgets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

public abstract class Widget extends Gui
{
	// The pointer position a widget may move (modifyMousePosition)
	public static class MousePos
	{
		public int x;
		public int y;

		public MousePos( int x, int y )
		{
			this.x = x;
			this.y = y;
		}
	}

	private int m_xPosition;
	private int m_yPosition;
	private int m_width;
	private int m_height;
	private boolean m_visible;

	protected Widget( int x, int y, int width, int height )
	{
		m_xPosition = x;
		m_yPosition = y;
		m_width = width;
		m_height = height;
		m_visible = true;
	}

	public int getXPosition()
	{
		return m_xPosition;
	}

	public int getYPosition()
	{
		return m_yPosition;
	}

	public int getWidth()
	{
		return m_width;
	}

	public int getHeight()
	{
		return m_height;
	}

	public void setPosition( int x, int y )
	{
		m_xPosition = x;
		m_yPosition = y;
	}

	public void resize( int width, int height )
	{
		m_width = width;
		m_height = height;
	}

	public boolean isVisible()
	{
		return m_visible;
	}

	public void setVisible( boolean visible )
	{
		m_visible = visible;
	}

	public void update()
	{
	}

	public void draw( Minecraft mc, int xOrigin, int yOrigin, int mouseX, int mouseY )
	{
	}

	public void drawForeground( Minecraft mc, int xOrigin, int yOrigin, int mouseX, int mouseY )
	{
	}

	public void modifyMousePosition( MousePos pos )
	{
	}

	public void handleMouseInput( int mouseX, int mouseY )
	{
	}

	public void handleKeyboardInput()
	{
	}

	public void mouseClicked( int mouseX, int mouseY, int mouseButton )
	{
	}

	public void keyTyped( char typedChar, int keyCode )
	{
	}

	public boolean suppressKeyPress( char typedChar, int keyCode )
	{
		return false;
	}

	public boolean suppressItemTooltips( Minecraft mc, int xOrigin, int yOrigin, int mouseX, int mouseY )
	{
		return false;
	}

	// Draws a texture region stretched over w x h, in three slices (no rendering in the stand-in)
	protected void drawT3( int x, int y, int w, int h, int u, int v, int uw, int vh )
	{
	}

	/**
	 * Draws nothing in this stub. The mod's widget renders the lines as a tooltip at x, y.
	 */
	protected void drawTooltip( String[] lines, int x, int y )
	{
	}
}
