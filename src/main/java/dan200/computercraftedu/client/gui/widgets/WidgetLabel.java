package dan200.computercraftedu.client.gui.widgets;

import dan200.computercraft.client.gui.widgets.Widget;

import net.minecraft.client.Minecraft;

// One line of text, left-aligned or centred in the widget's width
public class WidgetLabel extends Widget
{
	private String m_text;
	private TextAlignment m_alignment;

	public WidgetLabel( String text, TextAlignment alignment, int x, int y )
	{
		// Without a given width, the label is exactly as wide as its initial text, so centring has
		// no effect until setText changes the text.
		this( text, alignment, x, y, Minecraft.func_71410_x().field_71466_p.func_78256_a( text ) );
	}

	public WidgetLabel( String text, TextAlignment alignment, int x, int y, int w )
	{
		super( x, y, w, 8 );
		m_text = text;
		m_alignment = alignment;
	}

	public void setText( String text )
	{
		m_text = text;
	}

	@Override
	public void draw( Minecraft mc, int xOrigin, int yOrigin, int mouseX, int mouseY )
	{
		int x = xOrigin + getXPosition();
		if( m_alignment == TextAlignment.Center )
		{
			// Halves the spare width with integer division: a width of 100 and a text width of 41
			// shift x by 29, while text wider than the label gives a negative shift.
			x += ( getWidth() - mc.field_71466_p.func_78256_a( m_text ) ) / 2;
		}
		mc.field_71466_p.func_78276_b( m_text, x, yOrigin + getYPosition(), 0x404040 );
	}
}
