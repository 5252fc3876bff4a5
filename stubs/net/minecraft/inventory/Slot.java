// Stand-in for Minecraft's Slot: one slot of an inventory within a container.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class Slot
{
	public final IInventory field_75224_c;
	public int field_75222_d, field_75223_e, field_75221_f; // number in the container, x, y
	private final int m_index;

	public Slot( IInventory inventory, int index, int x, int y )
	{
		field_75224_c = inventory;
		m_index = index;
		field_75223_e = x;
		field_75221_f = y;
	}

	public ItemStack func_75211_c() { return field_75224_c.func_70301_a( m_index ); }
	public boolean func_75216_d() { return func_75211_c() != null; }

	public void func_75215_d( ItemStack stack )
	{
		field_75224_c.func_70299_a( m_index, stack );
		func_75218_e();
	}

	public void func_75218_e() { field_75224_c.func_70296_d(); }
	public int func_75219_a() { return field_75224_c.func_70297_j_(); }
	public ItemStack func_75209_a( int count ) { return field_75224_c.func_70298_a( m_index, count ); }
	public boolean func_75214_a( ItemStack stack ) { return true; }
	/**
	 * Empty here, unlike Minecraft, which marks the slot's inventory as changed.
	 */
	public void func_82870_a( EntityPlayer player, ItemStack stack ) { }
}
