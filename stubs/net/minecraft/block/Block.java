// Stand-in for Minecraft's Block: names, activation and Forge's tile entity hooks.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.world.World;

public class Block
{
	public static final RegistryNamespaced field_149771_c = new RegistryNamespaced();

	private String m_unlocalizedName = "";

	public Block( Material material ) { }

	public Block func_149663_c( String name ) { m_unlocalizedName = "tile." + name; return this; }
	public String func_149739_a() { return m_unlocalizedName; }
	public Block func_149658_d( String texture ) { return this; }
	public Block func_149647_a( CreativeTabs tab ) { return this; }

	public boolean func_149727_a( World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ ) { return false; }

	public boolean hasTileEntity( int meta ) { return this instanceof ITileEntityProvider; }

	public TileEntity createTileEntity( World world, int meta )
	{
		return ( this instanceof ITileEntityProvider ) ? ((ITileEntityProvider)this).func_149915_a( world, meta ) : null;
	}
}
