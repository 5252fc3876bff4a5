/*
 * Told by a tab column after a click selects a different tab.
 */
package dan200.computercraftedu.client.gui.widgets;

public interface ITabColumnListener
{
	void onSelectionChanged( WidgetImageTabColumn column );
}
