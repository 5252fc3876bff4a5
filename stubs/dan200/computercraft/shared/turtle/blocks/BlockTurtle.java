// Stand-in for the turtle-computer mod's turtle block: makes the turtle tile through an overridable hook.
package dan200.computercraft.shared.turtle.blocks;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockTurtle extends BlockContainer
{
	public BlockTurtle()
	{
		super( Material.field_151573_f );
	}

	protected TileTurtle createTile()
	{
		return new TileTurtle();
	}

	@Override
	public TileEntity func_149915_a( World world, int metadata )
	{
		return createTile();
	}
}
