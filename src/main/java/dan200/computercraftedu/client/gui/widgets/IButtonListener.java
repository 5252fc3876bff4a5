/*
 * Callback that a button invokes when it is pressed, receiving that button.
 */
package dan200.computercraftedu.client.gui.widgets;

public interface IButtonListener
{
	void onButtonPressed( WidgetButton button );
}
