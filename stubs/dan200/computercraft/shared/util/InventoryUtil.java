// Stand-in for the turtle-computer mod's inventory helpers.
package dan200.computercraft.shared.util;

import net.minecraft.item.ItemStack;

public class InventoryUtil
{
	// Same item, damage and tag; false when either is null
	public static boolean areItemsStackable( ItemStack a, ItemStack b )
	{
		if( a == null || b == null )
		{
			return false;
		}
		return a.func_77973_b() == b.func_77973_b() && a.func_77960_j() == b.func_77960_j() && ItemStack.func_77970_a( a, b );
	}
}
