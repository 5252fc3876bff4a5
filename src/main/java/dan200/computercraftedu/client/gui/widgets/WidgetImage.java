package dan200.computercraftedu.client.gui.widgets;

import dan200.computercraft.client.gui.widgets.Widget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

// A whole texture drawn over the widget, tinted by an RGB colour; a null image draws nothing
public class WidgetImage extends Widget
{
	private ResourceLocation m_image;
	private int m_colour;

	public WidgetImage( ResourceLocation image, int x, int y, int w, int h )
	{
		super( x, y, w, h );
		m_image = image;
		m_colour = 0xffffff;
	}

	public void setImage( ResourceLocation image )
	{
		m_image = image;
	}

	public void setColour( int colour )
	{
		m_colour = colour;
	}

	@Override
	public void draw( Minecraft mc, int xOrigin, int yOrigin, int mouseX, int mouseY )
	{
		if( m_image != null )
		{
			GL11.glColor4f( ( ( m_colour >> 16 ) & 0xff ) / 255.0f, ( ( m_colour >> 8 ) & 0xff ) / 255.0f, ( m_colour & 0xff ) / 255.0f, 1.0f );
			mc.func_110434_K().func_110577_a( m_image );
			drawFullImage( this, xOrigin + getXPosition(), yOrigin + getYPosition(), getWidth(), getHeight() );
			GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
		}
	}

	// Draws the whole bound texture scaled to w x h: the 256 texel square is drawn at w/256 scale
	static void drawFullImage( Gui gui, int x, int y, int w, int h )
	{
		GL11.glPushMatrix();
		GL11.glTranslatef( x, y, 0.0f );
		GL11.glScalef( w / 256.0f, h / 256.0f, 1.0f );
		gui.func_73729_b( 0, 0, 0, 0, 256, 256 );
		GL11.glPopMatrix();
	}
}
