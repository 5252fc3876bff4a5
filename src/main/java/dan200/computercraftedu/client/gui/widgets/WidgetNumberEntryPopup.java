package dan200.computercraftedu.client.gui.widgets;

import dan200.computercraftedu.shared.turtle.inventory.ContainerTurtleRemote;

/**
 * A text entry popup for a whole number. After a select icon the number names a turtle slot, so
 * it must be 1 to the turtle's slot count (16); otherwise an empty text (read as 0) is allowed.
 */
public class WidgetNumberEntryPopup extends WidgetTextEntryPopup
{
	private static final int TURTLE_SLOTS = ContainerTurtleRemote.FIRST_CODE_SLOT - ContainerTurtleRemote.FIRST_TURTLE_SLOT;

	private boolean m_afterSelect;

	public WidgetNumberEntryPopup( int x, int y, int value, ContainerTurtleRemote container, ITextEntryListener listener, boolean afterSelect )
	{
		super( x, y, Integer.toString( value ), 5, listener, TextType.Symbol );
		m_afterSelect = afterSelect;
	}

	@Override
	protected boolean isTextValid( String text )
	{
		if( text.isEmpty() )
		{
			return !m_afterSelect;
		}
		if( !text.matches( "[0-9]+" ) )
		{
			return false;
		}
		int value = Integer.parseInt( text );
		return !m_afterSelect || ( value >= 1 && value <= TURTLE_SLOTS );
	}
}
