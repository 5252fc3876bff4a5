/*
 * Binds the image and draws it stretched over the button through WidgetImage.drawFullImage, then
 * calls WidgetButton.draw so the tooltip lands on top.
 */
package dan200.computercraftedu.client.gui.widgets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

// A button showing one image, with a localised tooltip; drawn dimmed while locked
public class WidgetImageButton extends WidgetButton
{
	private ResourceLocation m_image;

	public WidgetImageButton( ResourceLocation image, String unlocalisedTooltip, int x, int y, int w, int h, IButtonListener listener )
	{
		super( x, y, w, h, listener );
		m_image = image;
		// An empty key gives a null tooltip, which WidgetButton then skips; the key itself must be
		// non-null.
		setTooltip( unlocalisedTooltip.length() > 0 ? I18n.func_135052_a( unlocalisedTooltip ) : null );
	}

	public void setImage( ResourceLocation image )
	{
		m_image = image;
	}

	@Override
	public void draw( Minecraft mc, int xOrigin, int yOrigin, int mouseX, int mouseY )
	{
		if( m_image != null )
		{
			float brightness = isLocked() ? 0.5f : 1.0f;
			GL11.glColor4f( brightness, brightness, brightness, 1.0f );
			mc.func_110434_K().func_110577_a( m_image );
			WidgetImage.drawFullImage( this, xOrigin + getXPosition(), yOrigin + getYPosition(), getWidth(), getHeight() );
			// Resets the colour so the dimming does not tint whatever is drawn next.
			GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
		}
		super.draw( mc, xOrigin, yOrigin, mouseX, mouseY );
	}
}
