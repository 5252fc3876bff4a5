/*
 * Receives the confirmed text from a text entry popup, or its cancellation.
 */
package dan200.computercraftedu.client.gui.widgets;

public interface ITextEntryListener
{
	void onConfirmation( WidgetTextEntryPopup widget, String text );
	void onCancel( WidgetTextEntryPopup widget );
}
