// Stand-in for Minecraft's ItemStack: item, size, damage, tag, copy and NBT.
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack
{
	public int field_77994_a;
	private Item m_item;
	private int m_damage;
	private NBTTagCompound m_tag;

	public ItemStack( Item item ) { this( item, 1, 0 ); }
	public ItemStack( Item item, int size ) { this( item, size, 0 ); }

	public ItemStack( Item item, int size, int damage )
	{
		m_item = item;
		field_77994_a = size;
		// Minecraft raises a negative damage to 0 here; this stub keeps it.
		m_damage = damage;
	}

	public static ItemStack func_77949_a( NBTTagCompound nbt )
	{
		Item item = Item.func_150899_d( nbt.func_74765_d( "id" ) );
		if( item == null ) return null;
		ItemStack stack = new ItemStack( item, nbt.func_74771_c( "Count" ), nbt.func_74765_d( "Damage" ) );
		if( nbt.func_150297_b( "tag", 10 ) ) stack.m_tag = nbt.func_74775_l( "tag" );
		return stack;
	}

	public NBTTagCompound func_77955_b( NBTTagCompound nbt )
	{
		nbt.func_74777_a( "id", (short)Item.func_150891_b( m_item ) );
		nbt.func_74774_a( "Count", (byte)field_77994_a );
		nbt.func_74777_a( "Damage", (short)m_damage );
		if( m_tag != null ) nbt.func_74782_a( "tag", m_tag );
		return nbt;
	}

	public Item func_77973_b() { return m_item; }
	public int func_77960_j() { return m_damage; }
	public NBTTagCompound func_77978_p() { return m_tag; }
	public void func_77982_d( NBTTagCompound tag ) { m_tag = tag; }
	public int func_77976_d() { return m_item.func_77639_j(); }
	/**
	 * Always the translated item name here, unlike Minecraft, which first returns a custom name
	 * from the stack's display tag.
	 */
	public String func_82833_r() { return m_item.func_77653_i( this ); }

	public ItemStack func_77946_l()
	{
		ItemStack copy = new ItemStack( m_item, field_77994_a, m_damage );
		if( m_tag != null ) copy.m_tag = (NBTTagCompound)m_tag.func_74737_b();
		return copy;
	}

	public ItemStack func_77979_a( int count )
	{
		ItemStack split = func_77946_l();
		split.field_77994_a = count;
		field_77994_a -= count;
		return split;
	}

	public boolean func_77969_a( ItemStack other ) { return other != null && other.m_item == m_item && other.m_damage == m_damage; }

	public static boolean func_77970_a( ItemStack a, ItemStack b )
	{
		if( a == null || b == null ) return a == b;
		return a.m_tag == null ? b.m_tag == null : a.m_tag.equals( b.m_tag );
	}

	public static boolean func_77989_b( ItemStack a, ItemStack b )
	{
		if( a == null || b == null ) return a == b;
		return a.field_77994_a == b.field_77994_a && a.func_77969_a( b ) && func_77970_a( a, b );
	}

	@Override
	public String toString() { return field_77994_a + "x" + ( m_item != null ? m_item.func_77658_a() : "null" ) + "@" + m_damage; }
}
