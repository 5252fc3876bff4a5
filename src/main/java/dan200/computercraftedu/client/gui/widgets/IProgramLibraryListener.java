/*
 * Told by the program library when the current program's index, type or name changes, or when a
 * row's delete button is clicked.
 */
package dan200.computercraftedu.client.gui.widgets;

public interface IProgramLibraryListener
{
	void onCurrentProgramIndexChanged( WidgetProgramLibrary widget );
	void onCurrentProgramTypeChanged( WidgetProgramLibrary widget );
	void onCurrentProgramNameChanged( WidgetProgramLibrary widget );
	void onDeleteClicked( WidgetProgramLibrary widget, int deleteIndex );
}
