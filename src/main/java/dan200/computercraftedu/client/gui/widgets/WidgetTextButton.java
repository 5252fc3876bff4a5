/*
 * Implements a text button 18 pixels high whose label is localised once at construction and drawn
 * centred over a background chosen by the pressed flag.
 */
package dan200.computercraftedu.client.gui.widgets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class WidgetTextButton extends WidgetButton {

    public static final ResourceLocation widgets = new ResourceLocation( "computercraftedu", "textures/gui/widgets.png" );

    private String m_text;
    private boolean m_pressed;

    public WidgetTextButton(String unlocalisedText, int x, int y, int w, IButtonListener listener) {
        super( x, y, w, 18, listener );
        m_text = I18n.func_135052_a(unlocalisedText);
        m_pressed = false;
    }

    public void setPressed(boolean pressed) {
        m_pressed = pressed;
    }

    @Override
    public void draw(Minecraft mc, int xOrigin, int yOrigin, int mouseX, int mouseY) {
        int startX = xOrigin + getXPosition();
        int startY = yOrigin + getYPosition();

        GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
        mc.func_110434_K().func_110577_a( widgets );

        // Draw background
        drawT3( startX, startY, getWidth(), getHeight(), 94, m_pressed ? 18 : 0, 36, 18 );

        // Draw text
        mc.field_71466_p.func_78276_b( m_text,
                                     startX + (getWidth() - mc.field_71466_p.func_78256_a( m_text )) / 2,
                                     startY + 5,
                                     m_pressed ? 0xffffff : 0 );

        // The parent draw runs last, so whatever it renders sits on top of the background and the
        // label.
        super.draw( mc, xOrigin, yOrigin, mouseX, mouseY );
    }
}
