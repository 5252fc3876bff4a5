// Stand-in for Minecraft's Item: names, stack size and the item registry.
package net.minecraft.item;

import java.util.List;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.*;
import net.minecraft.world.World;

public class Item
{
	public static final RegistryNamespaced field_150901_e = new RegistryNamespaced();

	protected int field_77777_bU = 64;
	private String m_unlocalizedName = "";

	public static int func_150891_b( Item item ) { return item == null ? 0 : field_150901_e.func_148757_b( item ); }
	public static Item func_150899_d( int id ) { return (Item)field_150901_e.func_148754_a( id ); }

	public Item func_77655_b( String name ) { m_unlocalizedName = "item." + name; return this; }
	public String func_77658_a() { return m_unlocalizedName; }
	public String func_77667_c( ItemStack stack ) { return func_77658_a(); }
	/**
	 * The texture name is ignored here, unlike Minecraft, which stores it for the icon.
	 */
	public Item func_111206_d( String texture ) { return this; }
	public Item func_77625_d( int max ) { field_77777_bU = max; return this; }
	public int func_77639_j() { return field_77777_bU; }
	/**
	 * The tab is ignored here; Minecraft stores it.
	 */
	public Item func_77637_a( CreativeTabs tab ) { return this; }

	public ItemStack func_77659_a( ItemStack stack, World world, EntityPlayer player ) { return stack; }

	public String func_77653_i( ItemStack stack ) { return StatCollector.func_74838_a( func_77667_c( stack ) + ".name" ).trim(); }

	public void func_77624_a( ItemStack stack, EntityPlayer player, List lines, boolean advanced ) { }
}
