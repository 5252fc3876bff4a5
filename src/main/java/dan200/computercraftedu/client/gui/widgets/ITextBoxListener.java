/*
 * Callbacks for a text box's text and focus changes, plus a validity check on candidate text.
 */
package dan200.computercraftedu.client.gui.widgets;

public interface ITextBoxListener
{
	void onTextChanged( WidgetTextBox widget );
	void onFocusChanged( WidgetTextBox widget );
	boolean isTextValid( String text );
}
