// Stand-in for the turtle-computer mod's turtle state: owner tile, colour, overlay, selected slot, saved in NBT; fuel rules.
package dan200.computercraft.shared.turtle.core;

import dan200.computercraft.api.ComputerCraftAPI;
import dan200.computercraft.api.permissions.ITurtlePermissionProvider;
import dan200.computercraft.api.turtle.ITurtleAccess;
import dan200.computercraft.shared.turtle.blocks.TileTurtle;

import net.minecraft.inventory.IInventory;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class TurtleBrain implements ITurtleAccess
{
	private final TileTurtle m_owner;
	private int m_selectedSlot;
	private int m_dyeColour = -1;
	private ResourceLocation m_overlay;

	public TurtleBrain( TileTurtle owner )
	{
		m_owner = owner;
	}

	public TileTurtle getOwner()
	{
		return m_owner;
	}

	@Override
	public World getWorld()
	{
		return m_owner.func_145831_w();
	}

	@Override
	public ChunkCoordinates getPosition()
	{
		return new ChunkCoordinates( m_owner.field_145851_c, m_owner.field_145848_d, m_owner.field_145849_e );
	}

	@Override
	public int getSelectedSlot()
	{
		return m_selectedSlot;
	}

	@Override
	public IInventory getInventory()
	{
		return m_owner;
	}

	// -1 for none
	public int getDyeColour()
	{
		return m_dyeColour;
	}

	public void setDyeColour( int colour )
	{
		m_dyeColour = colour;
	}

	public ResourceLocation getOverlay()
	{
		return m_overlay;
	}

	public void setOverlay( ResourceLocation overlay )
	{
		m_overlay = overlay;
	}

	/**
	 * Gives true here whatever the settings; the mod reads whether turtles need fuel from its
	 * config.
	 */
	@Override
	public boolean isFuelNeeded()
	{
		return true;
	}

	/**
	 * Fixed at 20000 here; the mod takes the limit from its config, with a higher one for advanced
	 * turtles.
	 */
	@Override
	public int getFuelLimit()
	{
		return 20000;
	}

	// Asked by the host before a turtle moves into a block
	public static boolean isBlockEnterable( World world, int x, int y, int z )
	{
		for( ITurtlePermissionProvider provider : ComputerCraftAPI.getPermissionProviders() )
		{
			if( !provider.isBlockEnterable( world, x, y, z ) )
			{
				return false;
			}
		}
		return true;
	}

	// Asked by the host before a turtle digs or places at a block
	public static boolean isBlockEditable( World world, int x, int y, int z )
	{
		for( ITurtlePermissionProvider provider : ComputerCraftAPI.getPermissionProviders() )
		{
			if( !provider.isBlockEditable( world, x, y, z ) )
			{
				return false;
			}
		}
		return true;
	}

	public void readFromNBT( NBTTagCompound nbt )
	{
		m_selectedSlot = nbt.func_74762_e( "selectedSlot" );
		m_dyeColour = nbt.func_74764_b( "dyeColour" ) ? nbt.func_74762_e( "dyeColour" ) : -1;
		m_overlay = nbt.func_74764_b( "overlay_mod" ) ? new ResourceLocation( nbt.func_74779_i( "overlay_mod" ), nbt.func_74779_i( "overlay_path" ) ) : null;
	}

	public void writeToNBT( NBTTagCompound nbt )
	{
		nbt.func_74768_a( "selectedSlot", m_selectedSlot );
		nbt.func_74768_a( "dyeColour", m_dyeColour );
		if( m_overlay != null )
		{
			nbt.func_74778_a( "overlay_mod", m_overlay.func_110624_b() );
			nbt.func_74778_a( "overlay_path", m_overlay.func_110623_a() );
		}
	}
}
