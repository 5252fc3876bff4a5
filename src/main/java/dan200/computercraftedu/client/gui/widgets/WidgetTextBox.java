/*
 * Implements a single-line text field 18 pixels high that edits m_text up to m_maxLength
 * characters, with the cursor index kept between 0 and the text length. A mouse click sets focus
 * and places the cursor by measuring text widths. Typed keys move the cursor, delete, insert or
 * paste, but only while the field is focused. Text changes are reported through the listener's
 * onTextChanged and focus changes through onFocusChanged, and draw colours the text by the
 * listener's isTextValid.
 */
package dan200.computercraftedu.client.gui.widgets;

import dan200.computercraft.ComputerCraft;
import dan200.computercraft.client.gui.widgets.Widget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.ChatAllowedCharacters;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class WidgetTextBox extends Widget {

    public static final ResourceLocation widgets = new ResourceLocation( "computercraftedu", "textures/gui/widgets.png" );

    private String m_text;
    private int m_maxLength;
    private TextAlignment m_alignment;
    private boolean m_focus;
    private int m_cursorPos;
    /**
     * When true, paste, insertion and deletion are ignored, but cursor keys and clicks still work.
     */
    private boolean m_locked;
    private ITextBoxListener m_listener;

    public WidgetTextBox(String text, int maximumTextLength, TextAlignment alignment, int x, int y, int w, ITextBoxListener listener) {
        super( x, y, w, 18 );
        m_maxLength = maximumTextLength;
        // m_maxLength is assigned first because clip reads it; the cursor starts after the last
        // character.
        m_text = clip( text );
        m_alignment = alignment;
        m_focus = false;
        m_cursorPos = m_text.length();
        m_listener = listener;
        m_locked = false;
    }

    public void setText(String text) {
        // The unclipped argument is compared, so an over-long text whose clipped form equals the
        // current text still fires onTextChanged; the cursor is then clamped to the new length.
        if (!text.equals( m_text )) {
            m_text = clip( text );
            m_cursorPos = Math.min( m_cursorPos, m_text.length() );
            notifyTextChanged();
        }
    }

    public String getText() {
        return m_text;
    }

    public void setMaximumTextLength(int length) {
        m_maxLength = length;
        // Passing the clipped text means a notification fires only when the new limit shortens the
        // text; raising the limit never restores characters cut off earlier.
        setText( clip( m_text ) );
    }

    public void setFocus(boolean focus) {
        if (m_focus != focus) {
            m_focus = focus;
            notifyFocusChanged();
        }
    }

    public boolean getFocus() {
        return m_focus;
    }

    public void setCursorPos(int cursorPos) {
        // Clamps the cursor into 0..length, so -3 becomes 0 and 99 on a 5-character text becomes
        // 5.
        cursorPos = Math.max( cursorPos, 0 );
        m_cursorPos = Math.min( cursorPos, m_text.length() );
    }

    public void setLocked(boolean locked) {
        m_locked = locked;
    }

    public boolean isTextValid() {
        return m_listener.isTextValid( m_text );
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        if (mouseX >= getXPosition() && mouseX < getXPosition() + getWidth() &&
            mouseY >= getYPosition() && mouseY < getYPosition() + getHeight()) {

            setFocus( true );

            // Work out the cursor position we clicked at
            Minecraft mc = Minecraft.func_71410_x();
            // Left-aligned text starts 3 pixels in; centred text starts half the spare width in,
            // which is negative when the text is wider than the box.
            int textStart;
            if (m_alignment == TextAlignment.Left) {
                textStart = 3;
            } else {
                textStart = (getWidth() - mc.field_71466_p.func_78256_a( m_text )) / 2;
            }
            mouseX -= (getXPosition() + textStart);
            int cursor = 0;
            // Picks the last index whose prefix width does not exceed the click offset, so the
            // cursor lands before the clicked character; a click left of the text gives 0, and one
            // past the end gives the length.
            for (int i = 0; i <= m_text.length(); ++i) {
                if (mouseX >= mc.field_71466_p.func_78256_a( m_text.substring( 0, i ) )) {
                    cursor = i;
                } else {
                    break;
                }
            }
            m_cursorPos = cursor;

        } else {
            setFocus( false );
        }
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        // Keys are ignored entirely while the field is unfocused.
        if (m_focus) {
            if (typedChar == 22) {
                // paste - ctrl+v was pressed
                if (!m_locked) {
                    String clipboard = GuiScreen.func_146277_j();
                    if (clipboard != null) {
                        // Keep only the first line
                        int carriageReturnIndex = clipboard.indexOf( "\r" );
                        int lineFeedIndex = clipboard.indexOf( "\n" );
                        // Cuts at whichever line break comes first, so everything after the first
                        // CR or LF is discarded.
                        if (carriageReturnIndex >= 0 && lineFeedIndex >= 0) {
                            clipboard = clipboard.substring( 0, Math.min( carriageReturnIndex, lineFeedIndex ) );
                        } else if (carriageReturnIndex >= 0) {
                            clipboard = clipboard.substring( 0, carriageReturnIndex );
                        } else if (lineFeedIndex >= 0) {
                            clipboard = clipboard.substring( 0, lineFeedIndex );
                        }
                        // Characters that ChatAllowedCharacters does not allow are filtered out
                        // after the cut.
                        clipboard = ChatAllowedCharacters.func_71565_a( clipboard );

                        // Insert into text
                        if (!clipboard.isEmpty()) {
                            // The combined text is clipped as a whole, so overflow is lost from
                            // the end of the text rather than from the paste: with max 10, text
                            // "abcdefgh", cursor 4 and paste "XYZ", the result is "abcdXYZefg"
                            // with the cursor at 7.
                            m_text = clip( m_text.substring( 0, m_cursorPos ) + clipboard + m_text.substring( m_cursorPos ) );
                            m_cursorPos = Math.min( m_cursorPos + clipboard.length(), m_text.length() );
                            notifyTextChanged();
                        }
                    }
                }
            } else {
                switch (keyCode) {
                    // Movement
                    case Keyboard.KEY_HOME:
                    {
                        m_cursorPos = 0;
                        break;
                    }
                    case Keyboard.KEY_END:
                    {
                        m_cursorPos = m_text.length();
                        break;
                    }
                    case Keyboard.KEY_LEFT:
                    {
                        // When this GuiScreen check returns true, Left jumps to the start and
                        // Right jumps to the end; otherwise each moves one step within the bounds.
                        if (GuiScreen.func_146272_n()) {
                            m_cursorPos = 0;
                        } else if (m_cursorPos > 0) {
                            m_cursorPos--;
                        }
                        break;
                    }
                    case Keyboard.KEY_RIGHT:
                    {
                        if (GuiScreen.func_146272_n()) {
                            m_cursorPos = m_text.length();
                        } else if (m_cursorPos < m_text.length()) {
                            m_cursorPos++;
                        }
                        break;
                    }
                    // Deletion
                    case Keyboard.KEY_BACK:
                    {
                        // Backspace removes the character before the cursor and moves the cursor
                        // back; Delete removes the character after it and leaves the cursor in
                        // place.
                        if (!m_locked && m_cursorPos > 0) {
                            m_text = m_text.substring( 0, m_cursorPos - 1 ) + m_text.substring( m_cursorPos );
                            m_cursorPos--;
                            notifyTextChanged();
                        }
                        break;
                    }
                    case Keyboard.KEY_DELETE:
                    {
                        if (!m_locked && m_cursorPos < m_text.length()) {
                            m_text = m_text.substring( 0, m_cursorPos ) + m_text.substring( m_cursorPos + 1 );
                            notifyTextChanged();
                        }
                        break;
                    }
                    default: {
                        // Only allowed characters below U+0100 are inserted, and a keystroke is
                        // dropped rather than clipped when the text is already at its maximum
                        // length.
                        if (!m_locked && ChatAllowedCharacters.func_71566_a( typedChar ) && typedChar < '\u0100') {
                            if (m_text.length() + 1 <= m_maxLength) {
                                m_text = m_text.substring( 0, m_cursorPos ) + typedChar + m_text.substring( m_cursorPos );
                                m_cursorPos++;
                                notifyTextChanged();
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void draw(Minecraft mc, int xOrigin, int yOrigin, int mouseX, int mouseY) {
        int startX = xOrigin + getXPosition();
        int startY = yOrigin + getYPosition();

        GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
        mc.func_110434_K().func_110577_a( widgets );

        // Draw background
        drawT3( startX, startY, getWidth(), getHeight(), 94, 36, 36, 18 );

        // Draw text
        String text = getText();
        // The listener judges validity on every frame; invalid text is drawn in 0xff5555 instead
        // of white.
        int textColour = isTextValid() ? 0xffffff : 0xff5555;
        int textStartX = startX + ((m_alignment == TextAlignment.Left) ? 3 : (getWidth() - mc.field_71466_p.func_78256_a( text )) / 2);
        int textStartY = startY + 5;
        mc.field_71466_p.func_78276_b( text, textStartX, textStartY, textColour );

        // Draw cursor
        if (m_focus) {
            // The cursor is drawn only during the blink's on phase: inside the text as a line one
            // pixel left of the next character, in the text colour with full alpha, and at the end
            // as an underscore after the last character.
            int lengthBeforeCursor = mc.field_71466_p.func_78256_a( m_text.substring( 0, m_cursorPos ) );
            if (ComputerCraft.getGlobalCursorBlink()) {
                if (m_cursorPos < text.length()) {

                    func_73728_b( textStartX + lengthBeforeCursor - 1, textStartY - 1, textStartY + 8 - 1, 0xff000000 | textColour );
                } else if (m_cursorPos == text.length()) {

                    mc.field_71466_p.func_78276_b( "_", textStartX + lengthBeforeCursor, textStartY, textColour );
                }
            }
        }
    }

    @Override
    public boolean suppressKeyPress(char typedChar, int keyCode) {
        if (m_focus) {
            // While focused, every key except Escape is swallowed, so only Escape still reaches
            // the enclosing screen.
            return keyCode != Keyboard.KEY_ESCAPE;
        }
        return false;
    }

    /**
     * Listener calls are skipped when no listener was given.
     */
    private void notifyTextChanged() {
        if (m_listener != null) {
            m_listener.onTextChanged( this );
        }
    }

    private void notifyFocusChanged() {
        if (m_listener != null) {
            m_listener.onFocusChanged( this );
        }
    }

    private String clip(String text) {
        // Truncates to the first m_maxLength characters; shorter text is returned unchanged.
        if (text.length() > m_maxLength) {
            return text.substring( 0, m_maxLength );
        }
        return text;
    }

}
