package dan200.computercraftedu.shared.turtle.inventory;

import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;

/**
 * Told by ContainerTurtleRemote what a click on a code, toolbox or library slot did.
 */
public interface IContainerListener
{
	void onStackPlaced( Container container, int slotNum, int mouseButtonUsed, ItemStack stackRemainingInHand );
	void onStackTaken( Container container, int slotNum, int mouseButtonUsed, ItemStack stackTaken );
	void onStackSwapped( Container container, int slotNum, int mouseButtonUsed, ItemStack stackTaken );
	void onEmptySlotClicked( Container container, int slotNum, int mouseButtonUsed );
	void onStackDeleted( Container container, int slotNum, int mouseButtonUsed );
}
