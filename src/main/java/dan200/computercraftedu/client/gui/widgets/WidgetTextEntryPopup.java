package dan200.computercraftedu.client.gui.widgets;

import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

/**
 * A modal text box. Enter confirms a valid text, Escape cancels; every key is kept from the
 * screen while it is open. A Symbol is a letter then letters, digits or underscores; a Comment
 * is any text.
 */
public class WidgetTextEntryPopup extends WidgetPanel
{
	public enum TextType
	{
		Symbol,
		Comment
	}

	private static final Pattern s_symbolPattern = Pattern.compile( "[a-zA-Z][_a-zA-Z0-9]*" );

	private ITextEntryListener m_listener;
	private TextType m_type;
	private WidgetTextBox m_textBox;

	public WidgetTextEntryPopup( int x, int y, String text, ITextEntryListener listener, TextType type )
	{
		this( x, y, text, ( type == TextType.Symbol ) ? 16 : 32, listener, type );
	}

	protected WidgetTextEntryPopup( int x, int y, String text, int maxLength, ITextEntryListener listener, TextType type )
	{
		super( x, y, maxLength * 6 + 14, 26 );
		m_listener = listener;
		m_type = type;
		m_textBox = new WidgetTextBox( text, maxLength, TextAlignment.Left, 4, 4, getWidth() - 8, new ITextBoxListener()
		{
			@Override
			public void onTextChanged( WidgetTextBox widget )
			{
			}

			@Override
			public void onFocusChanged( WidgetTextBox widget )
			{
			}

			@Override
			public boolean isTextValid( String text )
			{
				return WidgetTextEntryPopup.this.isTextValid( text );
			}
		} );
		m_textBox.setFocus( true );
		addWidget( m_textBox );
	}

	protected boolean isTextValid( String text )
	{
		return m_type == TextType.Comment || s_symbolPattern.matcher( text ).matches();
	}

	@Override
	public void mouseClicked( int mouseX, int mouseY, int mouseButton )
	{
		super.mouseClicked( mouseX, mouseY, mouseButton );
		// The box keeps the focus, so typing always reaches it
		m_textBox.setFocus( true );
	}

	@Override
	public void keyTyped( char typedChar, int keyCode )
	{
		if( keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER )
		{
			if( m_textBox.isTextValid() )
			{
				m_listener.onConfirmation( this, m_textBox.getText() );
			}
		}
		else if( keyCode == Keyboard.KEY_ESCAPE )
		{
			m_listener.onCancel( this );
		}
		else
		{
			super.keyTyped( typedChar, keyCode );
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
}
