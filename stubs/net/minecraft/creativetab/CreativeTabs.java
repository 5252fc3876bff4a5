// Stand-in for Minecraft's CreativeTabs: a tab with an icon item.
package net.minecraft.creativetab;

import net.minecraft.item.Item;

public abstract class CreativeTabs
{
	private static int s_nextID = 12; // after the host's own tabs

	public CreativeTabs( int index, String label ) { s_nextID = Math.max( s_nextID, index + 1 ); }

	public static int getNextID() { return s_nextID; }

	public abstract Item func_78016_d();
}
