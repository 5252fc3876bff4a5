// Stand-in for Minecraft's ItemBlock: the item form of a block.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBlock extends Item
{
	public final Block field_150939_a;

	public ItemBlock( Block block ) { field_150939_a = block; }

	@Override public String func_77658_a() { return field_150939_a.func_149739_a(); }
}
