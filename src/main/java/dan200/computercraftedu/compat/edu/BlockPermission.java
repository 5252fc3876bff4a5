package dan200.computercraftedu.compat.edu;

import dan200.computercraftedu.ComputerCraftEdu;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

// A block that allows or forbids turtle building in the column above it.
public class BlockPermission extends Block
{
	public BlockPermission( String name )
	{
		super( Material.field_151576_e );
		func_149663_c( "computercraftedu:" + name );
		func_149658_d( "computercraftedu:" + name );
		func_149647_a( ComputerCraftEdu.creativeTab );
	}
}
