// Stand-in for Minecraft's InventoryPlayer: 36 slots (0-8 the hotbar) and the held stack.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class InventoryPlayer implements IInventory
{
	public ItemStack[] field_70462_a = new ItemStack[ 36 ];
	public int field_70461_c;
	private ItemStack m_heldStack;

	public InventoryPlayer( EntityPlayer player ) { }

	public ItemStack func_70445_o() { return m_heldStack; }
	public void func_70437_b( ItemStack stack ) { m_heldStack = stack; }
	public ItemStack func_70448_g() { return ( field_70461_c >= 0 && field_70461_c < 9 ) ? field_70462_a[ field_70461_c ] : null; }

	// Merges into matching stacks, then fills the first empty slot; true when anything was taken
	public boolean func_70441_a( ItemStack stack )
	{
		if( stack == null || stack.field_77994_a <= 0 ) return false;
		int before = stack.field_77994_a;
		for( int pass = 0; pass < 2; ++pass ) for( int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; ++i )
		{
			ItemStack s = field_70462_a[ i ];
			if( pass == 1 && s == null ) field_70462_a[ i ] = stack.func_77979_a( stack.field_77994_a );
			else if( pass == 0 && s != null && s.func_77969_a( stack ) && ItemStack.func_77970_a( s, stack ) )
			{
				int count = Math.max( 0, Math.min( stack.field_77994_a, Math.min( s.func_77976_d(), 64 ) - s.field_77994_a ) );
				s.field_77994_a += count;
				stack.field_77994_a -= count;
			}
		}
		return stack.field_77994_a < before;
	}

	/**
	 * Counts only the 36 main slots; Minecraft adds 4 armour slots.
	 */
	@Override public int func_70302_i_() { return field_70462_a.length; }
	@Override public ItemStack func_70301_a( int slot ) { return ( slot >= 0 && slot < field_70462_a.length ) ? field_70462_a[ slot ] : null; }
	@Override public void func_70299_a( int slot, ItemStack stack ) { field_70462_a[ slot ] = stack; }
	@Override public ItemStack func_70298_a( int slot, int count ) { ItemStack s = field_70462_a[ slot ]; return ( s == null || s.field_77994_a <= count ) ? func_70304_b( slot ) : s.func_77979_a( count ); }
	@Override public ItemStack func_70304_b( int slot ) { ItemStack s = field_70462_a[ slot ]; field_70462_a[ slot ] = null; return s; }
	@Override public String func_145825_b() { return "container.inventory"; }
	@Override public boolean func_145818_k_() { return false; }
	@Override public int func_70297_j_() { return 64; }
	/**
	 * Does nothing here, unlike Minecraft, which marks the inventory as changed.
	 */
	@Override public void func_70296_d() { }
	/**
	 * Always true here; Minecraft refuses when the owner is dead or the player is over 8 blocks
	 * away.
	 */
	@Override public boolean func_70300_a( EntityPlayer player ) { return true; }
	@Override public void func_70295_k_() { }
	@Override public void func_70305_f() { }
	@Override public boolean func_94041_b( int slot, ItemStack stack ) { return true; }
}
