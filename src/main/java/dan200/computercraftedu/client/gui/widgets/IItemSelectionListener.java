/*
 * Receives the outcome of an item selection popup: the chosen stack, or a cancel.
 */
package dan200.computercraftedu.client.gui.widgets;

import net.minecraft.item.ItemStack;

public interface IItemSelectionListener
{
	void onSelection( WidgetItemSelectionPopup widget, ItemStack selection );
	void onCancel( WidgetItemSelectionPopup widget );
}
