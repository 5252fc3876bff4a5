/*
 * Paints the background in three passes, fill, then edges, then corners, before
 * WidgetContainer.draw adds the children; each later pass overwrites the earlier one's border
 * pixels.
 */
package dan200.computercraftedu.client.gui.widgets;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

// A container drawn on a panel background (4 px border, tiled middle, from a 256 px texture)
public class WidgetPanel extends WidgetContainer
{
	public static final ResourceLocation panel = new ResourceLocation( "computercraftedu", "textures/gui/panel.png" );

	public WidgetPanel( int x, int y, int w, int h )
	{
		super( x, y, w, h );
	}

	@Override
	public void draw( Minecraft mc, int xOrigin, int yOrigin, int mouseX, int mouseY )
	{
		int x = xOrigin + getXPosition();
		int y = yOrigin + getYPosition();
		int w = getWidth();
		int h = getHeight();
		GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
		mc.func_110434_K().func_110577_a( panel );
		// Rows of the texture: top edge, middle, bottom edge; columns likewise
		for( int dy = 0; dy < h; dy += 248 )
		{
			int rowH = Math.min( 248, h - dy );
			for( int dx = 0; dx < w; dx += 248 )
			{
				int colW = Math.min( 248, w - dx );
				func_73729_b( x + dx, y + dy, 4, 4, colW, rowH );
			}
		}
		// Edges run from 4 to w-4 so they stop short of the corners, which are drawn last over
		// everything else.
		for( int dx = 4; dx < w - 4; dx += 248 )
		{
			int colW = Math.min( 248, w - 4 - dx );
			func_73729_b( x + dx, y, 4, 0, colW, 4 );
			func_73729_b( x + dx, y + h - 4, 4, 252, colW, 4 );
		}
		for( int dy = 4; dy < h - 4; dy += 248 )
		{
			int rowH = Math.min( 248, h - 4 - dy );
			func_73729_b( x, y + dy, 0, 4, 4, rowH );
			func_73729_b( x + w - 4, y + dy, 252, 4, 4, rowH );
		}
		func_73729_b( x, y, 0, 0, 4, 4 );
		func_73729_b( x + w - 4, y, 252, 0, 4, 4 );
		func_73729_b( x, y + h - 4, 0, 252, 4, 4 );
		func_73729_b( x + w - 4, y + h - 4, 252, 252, 4, 4 );
		super.draw( mc, xOrigin, yOrigin, mouseX, mouseY );
	}
}
