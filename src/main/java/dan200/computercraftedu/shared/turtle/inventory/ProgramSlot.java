package dan200.computercraftedu.shared.turtle.inventory;

import dan200.computercraftedu.shared.items.ItemProgrammingIcon;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * A cell of the code grid: it takes programming icons only, up to the icon's own stack size.
 */
public class ProgramSlot extends Slot
{
	public ProgramSlot( IInventory inventory, int index, int x, int y )
	{
		super( inventory, index, x, y );
	}

	@Override
	public boolean func_75214_a( ItemStack stack )
	{
		return stack != null && stack.func_77973_b() instanceof ItemProgrammingIcon;
	}

	@Override
	public int func_75219_a()
	{
		return 64;
	}
}
