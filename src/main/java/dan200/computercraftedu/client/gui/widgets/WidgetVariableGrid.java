/*
 * On each update, rebuilds the row texts from the container's variable map and resizes the
 * scrollbar's area; draw then prints only the window of rows that starts at the scrolled-to row. A
 * null map gives no rows. The scrollbar counts in pixels, and getScroll turns that into whole
 * rows.
 */
package dan200.computercraftedu.client.gui.widgets;

import dan200.computercraftedu.shared.turtle.inventory.ContainerTurtleRemote;

import java.util.Map;

import net.minecraft.client.Minecraft;

/**
 * The running program's variables, one "name = value" row per variable in name order, shown in
 * the same footprint as a code grid of width x height cells (rows 17 px), with an optional
 * scrollbar.
 */
public class WidgetVariableGrid extends WidgetContainer
{
	private ContainerTurtleRemote m_container;
	private int m_visibleHeight;
	private WidgetScrollbar m_scrollbar;
	private String[] m_lines;

	public WidgetVariableGrid( int x, int y, ContainerTurtleRemote container, int width, int height, boolean scrollable )
	{
		// Width 4 with a scrollbar gives 5 + 68 + 7 = 80 px, and the scrollbar sits just right of
		// the cells.
		super( x, y, 5 + width * 17 + ( scrollable ? 7 : 0 ), 5 + height * 17 );
		m_container = container;
		m_visibleHeight = height;
		m_lines = new String[0];
		if( scrollable )
		{
			m_scrollbar = new WidgetScrollbar( 6 + width * 17, 0, getHeight(), 6 + width * 17, getHeight() );
			m_scrollbar.setAllowScrollWheel( true, 17 );
			addWidget( m_scrollbar );
		}
	}

	private int getScroll()
	{
		// A position of 40 px gives row 2; without a scrollbar the view never moves from row 0.
		return ( m_scrollbar != null ) ? m_scrollbar.getScrollPosition() / 17 : 0;
	}

	@Override
	public void update()
	{
		Map<String, String> variables = m_container.getProgramVariables();
		if( variables == null )
		{
			m_lines = new String[0];
		}
		else
		{
			m_lines = new String[variables.size()];
			int i = 0;
			for( Map.Entry<String, String> entry : variables.entrySet() )
			{
				m_lines[i++] = entry.getKey() + " = " + entry.getValue();
			}
		}
		if( m_scrollbar != null )
		{
			// At least the visible row count is used, so 2 variables with height 5 still give 5 +
			// 85 = 90 px.
			m_scrollbar.setScrollAreaHeight( 5 + Math.max( m_lines.length, m_visibleHeight ) * 17 );
		}
		super.update();
	}

	@Override
	public void draw( Minecraft mc, int xOrigin, int yOrigin, int mouseX, int mouseY )
	{
		int startX = xOrigin + getXPosition() + 3;
		int startY = yOrigin + getYPosition() + 7;
		int scroll = getScroll();
		// Stops at whichever comes first, the last line or the last visible row.
		for( int i = scroll; i < m_lines.length && i < scroll + m_visibleHeight; ++i )
		{
			mc.field_71466_p.func_78276_b( m_lines[i], startX, startY + ( i - scroll ) * 17, 0xffffff );
		}
		// The child widgets, the scrollbar among them, are drawn after the text.
		super.draw( mc, xOrigin, yOrigin, mouseX, mouseY );
	}
}
