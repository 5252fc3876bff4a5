/*
 * Callback that receives the index of the button chosen in a message box.
 */
package dan200.computercraftedu.client.gui.widgets;

public interface IMessageBoxListener
{
	void onSelection( int buttonIndex );
}
