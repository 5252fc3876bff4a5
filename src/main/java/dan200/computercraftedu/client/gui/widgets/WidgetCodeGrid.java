package dan200.computercraftedu.client.gui.widgets;

import net.minecraft.inventory.Container;

/**
 * An item grid laid out like the program grid: cells 17 px apart from a 2 px margin, the item
 * 3 px in, showing visibleHeight rows from getScroll(), with an optional scrollbar on the right.
 */
public class WidgetCodeGrid extends WidgetItemGrid
{
	private int m_visibleHeight;
	private int m_scroll;
	private WidgetScrollbar m_scrollbar;

	public WidgetCodeGrid( int x, int y, Container container, int firstSlot, int width, int height, int visibleHeight, boolean scrollable )
	{
		super( x, y, container, firstSlot, width, height, true );
		setCellLayout( 17, 2 );
		m_visibleHeight = visibleHeight;
		m_scroll = 0;
		resize( 5 + width * 17 + ( scrollable ? 7 : 0 ), 5 + visibleHeight * 17 );
		if( scrollable )
		{
			m_scrollbar = new WidgetScrollbar( 6 + width * 17, 0, getHeight(), 6 + width * 17, 5 + height * 17 );
			m_scrollbar.setAllowScrollWheel( true, 17 );
			addWidget( m_scrollbar );
		}
	}

	@Override
	public int getVisibleGridHeight()
	{
		return m_visibleHeight;
	}

	@Override
	public int getScroll()
	{
		int scroll = ( m_scrollbar != null ) ? m_scrollbar.getScrollPosition() / 17 : m_scroll;
		return Math.max( 0, Math.min( scroll, getGridHeight() - m_visibleHeight ) );
	}

	// Scrolls so that the given row is the first one shown
	public void setScroll( int scroll )
	{
		scroll = Math.max( 0, Math.min( scroll, getGridHeight() - m_visibleHeight ) );
		if( m_scrollbar != null )
		{
			m_scrollbar.setScrollPosition( scroll * 17 );
		}
		m_scroll = scroll;
	}
}
