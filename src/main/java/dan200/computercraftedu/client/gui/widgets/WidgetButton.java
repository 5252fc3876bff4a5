package dan200.computercraftedu.client.gui.widgets;

import dan200.computercraft.client.gui.widgets.Widget;

import net.minecraft.client.Minecraft;

/**
 * A clickable area. A left click inside a visible, unlocked button tells its listener; a locked
 * button shows its locked tooltip instead of its tooltip.
 */
public abstract class WidgetButton extends Widget
{
	private IButtonListener m_listener;
	private boolean m_locked;
	private String m_tooltip;
	private String m_lockedTooltip;

	public WidgetButton( int x, int y, int w, int h, IButtonListener listener )
	{
		super( x, y, w, h );
		m_listener = listener;
		m_locked = false;
		m_tooltip = null;
		m_lockedTooltip = null;
	}

	public boolean isLocked()
	{
		return m_locked;
	}

	public void setLocked( boolean locked )
	{
		m_locked = locked;
	}

	public void setTooltip( String tooltip )
	{
		m_tooltip = tooltip;
	}

	public void setLockedTooltip( String tooltip )
	{
		m_lockedTooltip = tooltip;
	}

	protected boolean isMouseOver( int mouseX, int mouseY )
	{
		return mouseX >= getXPosition() && mouseX < getXPosition() + getWidth() &&
			mouseY >= getYPosition() && mouseY < getYPosition() + getHeight();
	}

	@Override
	public void mouseClicked( int mouseX, int mouseY, int mouseButton )
	{
		if( mouseButton == 0 && isVisible() && !m_locked && isMouseOver( mouseX, mouseY ) )
		{
			if( m_listener != null )
			{
				m_listener.onButtonPressed( this );
			}
		}
	}

	@Override
	public void draw( Minecraft mc, int xOrigin, int yOrigin, int mouseX, int mouseY )
	{
		// Subclasses draw the face first; the tooltip goes on top
		if( isMouseOver( mouseX, mouseY ) )
		{
			String tooltip = m_locked ? m_lockedTooltip : m_tooltip;
			if( tooltip != null && tooltip.length() > 0 )
			{
				drawTooltip( new String[] { tooltip }, xOrigin + mouseX, yOrigin + mouseY );
			}
		}
	}
}
