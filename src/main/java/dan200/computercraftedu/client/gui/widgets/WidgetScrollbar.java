/*
 * Implements a vertical scrollbar 6 pixels wide that maps a content height of m_scrollAreaHeight
 * pixels onto its track. Mouse input either drags the bar or, when enabled, steps it by wheel
 * notches. getScrollPosition and setScrollPosition convert between bar pixels and content pixels.
 * m_barHeight is recomputed whenever the track or content height changes, which resize and
 * setScrollAreaHeight do.
 */
package dan200.computercraftedu.client.gui.widgets;

import dan200.computercraft.client.gui.widgets.Widget;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class WidgetScrollbar extends Widget {

    public static final ResourceLocation widgets = new ResourceLocation("computercraftedu", "textures/gui/widgets.png");

    private int m_scrollAreaWidth;
    private int m_scrollAreaHeight;
    /**
     * Bar height = track² / content height, so a 60-pixel track over 120 content pixels gives 30.
     * The content height must be nonzero; when it is smaller than the track, the bar outgrows the
     * track and clamping holds the position at 0.
     */
    private int m_barHeight;

    private int m_barPosition;
    private boolean m_allowScrollWheel;

    private int m_scrollWheelStep;
    private boolean m_dragging;

    /**
     * Distance from the bar top to the grab point, or -1 when the press began off the bar, in
     * which case the drag moves nothing until release.
     */
    private int m_dragOffsetY;

    public WidgetScrollbar(int x, int y, int height, int scrollAreaWidth, int scrollAreaHeight) {
        super(x, y, 6, height);
        m_scrollAreaWidth = scrollAreaWidth;
        m_scrollAreaHeight = scrollAreaHeight;
        m_barHeight = getHeight() * getHeight() / m_scrollAreaHeight;
        m_barPosition = 0;
        m_dragging = false;
        m_dragOffsetY = 0;
        m_allowScrollWheel = false;
        m_scrollWheelStep = 16;
    }

    public void setAllowScrollWheel(boolean allowScrollWheel, int scrollWheelStep) {
        m_allowScrollWheel = allowScrollWheel;
        m_scrollWheelStep = scrollWheelStep;
    }

    public int getScrollPosition() {
        // Scales bar pixels to content pixels, rounding down: bar 15 on a 60 track over 120 gives
        // 30.
        return m_barPosition * m_scrollAreaHeight / getHeight();
    }

    @Override
    public void resize(int w, int h) {
        super.resize(w, h);
        m_barHeight = getHeight() * getHeight() / m_scrollAreaHeight;
    }

    @Override
    public void handleMouseInput(int mouseX, int mouseY) {
        // Once a drag has started, it continues until button 0 is released, even if the pointer
        // leaves the widget.
        if (m_dragging) {
            if (Mouse.isButtonDown( 0 )) {
                if (m_dragOffsetY >= 0) {
                    int newBarPosition = mouseY - m_dragOffsetY;
                    m_barPosition = Math.max( 0, Math.min( newBarPosition, getHeight() - m_barHeight ) );
                }
            } else {
                m_dragging = false;
            }
        } else {
            int wheelChange = Mouse.getEventDWheel();
            if (Mouse.isButtonDown( 0 )) {
                if (mouseX >= getXPosition() && mouseX < getXPosition() + getWidth() &&
                    mouseY >= getYPosition() + m_barPosition &&
                    mouseY < getYPosition() + m_barPosition + m_barHeight) {
                    m_dragging = true;
                    m_dragOffsetY = mouseY - m_barPosition;
                } else {
                    // A press off the bar still enters the dragging state, so the wheel branch is
                    // skipped until the button is released.
                    m_dragging = true;
                    m_dragOffsetY = -1;
                }
            } else if (wheelChange != 0 && m_allowScrollWheel) {
                // The wheel area reaches m_scrollAreaWidth pixels left of the bar, so it also
                // covers the content beside the bar.
                if (mouseX >= getXPosition() - m_scrollAreaWidth && mouseX < getXPosition() + getWidth() &&
                    mouseY >= getYPosition() && mouseY < getYPosition() + getHeight()) {
                    // Snaps down to a multiple of the step and then moves one step: with step 16
                    // at position 37, it snaps to 32, then wheel up gives 16 and wheel down gives
                    // 48.
                    int currentScrollPosition = getScrollPosition() / m_scrollWheelStep * m_scrollWheelStep;
                    int newScrollPosition = currentScrollPosition + ((wheelChange > 0) ? -m_scrollWheelStep : 0) + ((wheelChange < 0) ? m_scrollWheelStep : 0);
                    setScrollPosition( newScrollPosition );
                }
            }
        }
    }

    public void setScrollPosition(int newScrollPosition) {
        // Rounds up so getScrollPosition never reads back less than requested: 31 on a 60 track
        // over 120 gives (1860 + 119) / 120 = 16, which reads back as 32; the result is then
        // clamped into the track.
        int newBarPosition = (newScrollPosition * getHeight() + m_scrollAreaHeight - 1) / m_scrollAreaHeight;
        m_barPosition = Math.max( 0, Math.min( newBarPosition, getHeight() - m_barHeight ) );
    }

    public void setScrollAreaHeight(int newScrollAreaHeight) {
        if (m_scrollAreaHeight != newScrollAreaHeight) {
            // The old position is captured before the height changes, so the same content offset
            // is restored under the new scale.
            int oldScrollPos = getScrollPosition();
            m_scrollAreaHeight = newScrollAreaHeight;
            m_barHeight = getHeight() * getHeight() / m_scrollAreaHeight;
            setScrollPosition( oldScrollPos );
        }
    }

    @Override
    public void draw(Minecraft minecraft, int xOrigin, int yOrigin, int mouseX, int mouseY) {
        int startX = xOrigin + getXPosition();
        int startY = yOrigin + getYPosition();

        GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
        minecraft.func_110434_K().func_110577_a( widgets );

        // Draw background
        super.func_73729_b( startX, startY, getWidth(), 0, getWidth(), getHeight() );

        // Draw the "bar"
        super.func_73729_b( startX, startY + m_barPosition, 0, 0, getWidth(), 4 );
        // The middle section stretches over m_barHeight − 8 pixels between two 4-pixel caps; the
        // bottom cap is taken from texture row 252.
        super.func_73729_b( startX, startY + m_barPosition + 4, 0, 4, getWidth(), m_barHeight - 8 );
        super.func_73729_b( startX, startY + m_barPosition + m_barHeight - 4, 0, 252, getWidth(), 4 );
    }
}
