/*
 * Keeps stacks in a fixed array indexed directly, so an out-of-range slot throws
 * ArrayIndexOutOfBoundsException here. The other callbacks are constants or do nothing: the limit
 * is 64, every player may use it and every stack is accepted.
 */
package dan200.computercraftedu.shared.util;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

// A plain named inventory of a fixed size.
public class SimpleInventory implements IInventory
{
	private final String m_name;
	/**
	 * Subclasses read and write this array directly, bypassing the overridable methods.
	 */
	protected final ItemStack[] m_slots;

	public SimpleInventory( String name, int size )
	{
		m_name = name;
		m_slots = new ItemStack[ size ];
	}

	@Override
	public int func_70302_i_()
	{
		return m_slots.length;
	}

	@Override
	public ItemStack func_70301_a( int slot )
	{
		return m_slots[ slot ];
	}

	@Override
	public ItemStack func_70298_a( int slot, int count )
	{
		ItemStack stack = m_slots[ slot ];
		// Asking for at least the whole stack empties the slot and returns the stack itself; less
		// splits off count and leaves the rest. With 10 stored, count 4 returns 4 and leaves 6,
		// while count 10 returns the stored stack and empties the slot.
		if( stack == null || stack.field_77994_a <= count )
		{
			m_slots[ slot ] = null;
			return stack;
		}
		return stack.func_77979_a( count );
	}

	@Override
	public ItemStack func_70304_b( int slot )
	{
		// Empties the slot and returns what it held, which may be null.
		ItemStack stack = m_slots[ slot ];
		m_slots[ slot ] = null;
		return stack;
	}

	@Override
	public void func_70299_a( int slot, ItemStack stack )
	{
		m_slots[ slot ] = stack;
	}

	@Override
	public String func_145825_b()
	{
		return m_name;
	}

	@Override
	public boolean func_145818_k_()
	{
		return false;
	}

	@Override
	public int func_70297_j_()
	{
		return 64;
	}

	@Override
	public void func_70296_d()
	{
	}

	@Override
	public boolean func_70300_a( EntityPlayer player )
	{
		return true;
	}

	@Override
	public void func_70295_k_()
	{
	}

	@Override
	public void func_70305_f()
	{
	}

	@Override
	public boolean func_94041_b( int slot, ItemStack stack )
	{
		return true;
	}
}
