/*
 * Lays out stacks in a row of 18 px cells, starting 4 px inside the panel, so the width is 18 per
 * stack plus 8 and the height is 26. getStackAt turns a point into a cell index for both clicks
 * and hovering. In keyboard mode the highlight follows m_selected instead of the mouse. The popup
 * never removes itself; it only tells its listener of a selection or a cancel.
 */
package dan200.computercraftedu.client.gui.widgets;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * A modal row of stacks to choose from. A click on a stack or Enter on the highlighted one
 * chooses, Escape cancels; in keyboard mode Left and Right move the highlight. Every key is kept
 * from the screen while it is open.
 */
public class WidgetItemSelectionPopup extends WidgetPanel
{
	private ItemStack[] m_stacks;
	private IItemSelectionListener m_listener;
	private boolean m_keyboard;
	/**
	 * Index of the keyboard highlight; it starts at the first stack and is moved only by Left and
	 * Right in keyboard mode.
	 */
	private int m_selected;

	public WidgetItemSelectionPopup( int x, int y, ItemStack[] stacks, IItemSelectionListener listener, boolean keyboard )
	{
		super( x, y, stacks.length * 18 + 8, 26 );
		m_stacks = stacks;
		m_listener = listener;
		m_keyboard = keyboard;
		m_selected = 0;
	}

	private int getStackAt( int mouseX, int mouseY )
	{
		// The 4 px subtracted is the panel border before the first cell: a point 40 px right of
		// that start gives cell 40/18 = 2.
		int localX = mouseX - getXPosition() - 4;
		int localY = mouseY - getYPosition() - 4;
		if( localX >= 0 && localX < m_stacks.length * 18 && localY >= 0 && localY < 18 )
		{
			return localX / 18;
		}
		return -1;
	}

	@Override
	public void mouseClicked( int mouseX, int mouseY, int mouseButton )
	{
		int index = getStackAt( mouseX, mouseY );
		if( index >= 0 && mouseButton == 0 )
		{
			// The listener is called without a null check, so it must be non-null.
			m_listener.onSelection( this, m_stacks[index] );
		}
	}

	@Override
	public void keyTyped( char typedChar, int keyCode )
	{
		// The length check keeps Enter from indexing into an empty array.
		if( keyCode == Keyboard.KEY_RETURN && m_stacks.length > 0 )
		{
			m_listener.onSelection( this, m_stacks[m_selected] );
		}
		else if( keyCode == Keyboard.KEY_ESCAPE )
		{
			m_listener.onCancel( this );
		}
		else if( m_keyboard && keyCode == Keyboard.KEY_LEFT )
		{
			m_selected = Math.max( m_selected - 1, 0 );
		}
		else if( m_keyboard && keyCode == Keyboard.KEY_RIGHT )
		{
			m_selected = Math.min( m_selected + 1, m_stacks.length - 1 );
		}
	}

	@Override
	public boolean suppressKeyPress( char typedChar, int keyCode )
	{
		return true;
	}

	@Override
	public boolean suppressItemTooltips( Minecraft mc, int xOrigin, int yOrigin, int mouseX, int mouseY )
	{
		return true;
	}

	@Override
	public void draw( Minecraft mc, int xOrigin, int yOrigin, int mouseX, int mouseY )
	{
		super.draw( mc, xOrigin, yOrigin, mouseX, mouseY );
		int startX = xOrigin + getXPosition() + 4;
		int startY = yOrigin + getYPosition() + 4;
		// hover is -1 when the mouse is off the cells, which leaves every cell unhighlighted and
		// skips the tooltip.
		int hover = m_keyboard ? m_selected : getStackAt( mouseX, mouseY );
		for( int i = 0; i < m_stacks.length; ++i )
		{
			GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
			mc.func_110434_K().func_110577_a( WidgetItemGrid.widgets );
			// Highlighted cells take their background from u 36, v 80; the others take theirs from
			// u 12, v 0.
			func_73729_b( startX + i * 18, startY, ( i == hover ) ? 36 : 12, ( i == hover ) ? 80 : 0, 18, 18 );
			WidgetItemGrid.s_renderItem.func_82406_b( mc.field_71466_p, mc.func_110434_K(), m_stacks[i], startX + i * 18 + 1, startY + 1 );
		}
		if( hover >= 0 )
		{
			drawTooltip( new String[] { m_stacks[hover].func_82833_r() }, xOrigin + mouseX, yOrigin + mouseY );
		}
	}
}
