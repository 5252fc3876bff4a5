// Stand-in for Minecraft's Block: names and activation.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.world.World;

public class Block
{
	public static final RegistryNamespaced field_149771_c = new RegistryNamespaced();

	private String m_unlocalizedName = "";

	/**
	 * The material, and below the texture name, are dropped here; Minecraft's Block stores both.
	 */
	public Block( Material material ) { }

	public Block func_149663_c( String name ) { m_unlocalizedName = "tile." + name; return this; }
	public String func_149739_a() { return m_unlocalizedName; }
	public Block func_149658_d( String texture ) { return this; }
	public Block func_149647_a( CreativeTabs tab ) { return this; }

	public boolean func_149727_a( World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ ) { return false; }
}
