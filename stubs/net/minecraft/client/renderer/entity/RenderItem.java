// Stand-in for Minecraft's item renderer: draws nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.item.ItemStack;

/**
 * Draws no items, unlike Minecraft's renderer.
 */
public class RenderItem
{
	public void func_82406_b( FontRenderer font, TextureManager textures, ItemStack stack, int x, int y )
	{
	}

	public void func_77021_b( FontRenderer font, TextureManager textures, ItemStack stack, int x, int y )
	{
	}
}
