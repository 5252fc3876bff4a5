/*
 * A turtle block whose tile is the junior variant. On the server, right-clicking it stores the
 * turtle computer's id in the player's remote properties and opens the remote screen at the
 * block's coordinates.
 */
package dan200.computercraftedu.shared.turtle.blocks;

import dan200.computercraft.shared.turtle.blocks.BlockTurtle;
import dan200.computercraft.shared.turtle.blocks.TileTurtle;
import dan200.computercraftedu.ComputerCraftEdu;
import dan200.computercraftedu.shared.player.PlayerRemoteProperties;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

// The turtle junior block: using it opens its remote screen and binds the player's remote to it.
public class BlockTurtleJunior extends BlockTurtle
{
	public BlockTurtleJunior()
	{
		func_149663_c( "computercraftedu:turtleJunior" );
		func_149647_a( ComputerCraftEdu.creativeTab );
	}

	@Override
	protected TileTurtle createTile()
	{
		return new TileTurtleJunior();
	}

	@Override
	public boolean func_149727_a( World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ )
	{
		// Only the server binds and opens the screen; the method still returns true on both sides,
		// so the click counts as handled.
		if( !world.field_72995_K )
		{
			TileEntity tile = world.func_147438_o( x, y, z );
			if( tile instanceof TileTurtleJunior )
			{
				PlayerRemoteProperties remoteProperties = PlayerRemoteProperties.get( player );
				// The properties are missing for a player they were never added to, and the screen
				// still opens in that case.
				if( remoteProperties != null )
				{
					// Through TileTurtleJunior, createComputer also rewrites the owner and listing
					// into the computer's user data before the id is taken.
					remoteProperties.setLastUsedTurtleID( ((TileTurtleJunior)tile).createComputer().getID() );
				}
				player.openGui( ComputerCraftEdu.instance, ComputerCraftEdu.turtleRemoteGUIID, world, x, y, z );
			}
		}
		return true;
	}
}
