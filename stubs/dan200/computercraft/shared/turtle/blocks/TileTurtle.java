// Stand-in for the turtle-computer mod's turtle tile: a 16-slot inventory, the brain and the turtle's server computer.
package dan200.computercraft.shared.turtle.blocks;

import dan200.computercraft.ComputerCraft;
import dan200.computercraft.api.turtle.ITurtleAccess;
import dan200.computercraft.shared.computer.core.ServerComputer;
import dan200.computercraft.shared.turtle.core.TurtleBrain;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.World;

public class TileTurtle extends TileEntity implements IInventory
{
	private final ItemStack[] m_inventory = new ItemStack[ 16 ];
	private final TurtleBrain m_brain;
	private int m_computerID = -1;
	private String m_label;
	private ServerComputer m_computer;

	public TileTurtle()
	{
		m_brain = createBrain();
	}

	protected TurtleBrain createBrain()
	{
		return new TurtleBrain( this );
	}

	public ITurtleAccess getAccess()
	{
		return m_brain;
	}

	protected int getTerminalWidth()
	{
		return 39;
	}

	protected int getTerminalHeight()
	{
		return 13;
	}

	// The turtle's computer, created and registered once; null on a client world
	public ServerComputer createComputer()
	{
		World world = func_145831_w();
		if( world == null || world.field_72995_K )
		{
			return null;
		}
		if( m_computer == null )
		{
			if( m_computerID < 0 )
			{
				m_computerID = ComputerCraft.serverComputerRegistry.getUnusedComputerID();
			}
			m_computer = new ServerComputer( world, m_computerID, m_label, ComputerCraft.serverComputerRegistry.getUnusedInstanceID(), getTerminalWidth(), getTerminalHeight() );
			ComputerCraft.serverComputerRegistry.add( m_computer.getInstanceID(), m_computer );
		}
		m_computer.setWorld( world );
		m_computer.setPosition( new ChunkCoordinates( field_145851_c, field_145848_d, field_145849_e ) );
		return m_computer;
	}

	// Whether a remote may still show this turtle: it is still in its world
	public boolean isUseableByRemote( EntityPlayer player )
	{
		World world = func_145831_w();
		return world != null && world.func_147438_o( field_145851_c, field_145848_d, field_145849_e ) == this;
	}

	@Override
	public void func_145839_a( NBTTagCompound nbt )
	{
		super.func_145839_a( nbt );
		m_computerID = nbt.func_74764_b( "computerID" ) ? nbt.func_74762_e( "computerID" ) : -1;
		m_label = nbt.func_74764_b( "label" ) ? nbt.func_74779_i( "label" ) : null;
		NBTTagList items = nbt.func_150295_c( "Items", 10 );
		for( int i = 0; i < items.func_74745_c(); ++i )
		{
			NBTTagCompound item = items.func_150305_b( i );
			int slot = item.func_74771_c( "Slot" ) & 0xff;
			if( slot < m_inventory.length )
			{
				m_inventory[ slot ] = ItemStack.func_77949_a( item );
			}
		}
		m_brain.readFromNBT( nbt );
	}

	@Override
	public void func_145841_b( NBTTagCompound nbt )
	{
		super.func_145841_b( nbt );
		nbt.func_74768_a( "computerID", m_computerID );
		String label = ( m_computer != null ) ? m_computer.getLabel() : m_label;
		if( label != null )
		{
			nbt.func_74778_a( "label", label );
		}
		NBTTagList items = new NBTTagList();
		for( int i = 0; i < m_inventory.length; ++i )
		{
			if( m_inventory[ i ] != null )
			{
				NBTTagCompound item = new NBTTagCompound();
				item.func_74774_a( "Slot", (byte)i );
				m_inventory[ i ].func_77955_b( item );
				items.func_74742_a( item );
			}
		}
		nbt.func_74782_a( "Items", items );
		m_brain.writeToNBT( nbt );
	}

	// IInventory: the turtle's 16 slots
	public int func_70302_i_()
	{
		return m_inventory.length;
	}

	public ItemStack func_70301_a( int slot )
	{
		return m_inventory[ slot ];
	}

	/**
	 * Takes from the stack without marking the tile changed; the mod's turtle records every
	 * inventory change.
	 */
	public ItemStack func_70298_a( int slot, int count )
	{
		ItemStack stack = m_inventory[ slot ];
		if( stack == null )
		{
			return null;
		}
		if( stack.field_77994_a <= count )
		{
			m_inventory[ slot ] = null;
			return stack;
		}
		return stack.func_77979_a( count );
	}

	public ItemStack func_70304_b( int slot )
	{
		ItemStack stack = m_inventory[ slot ];
		m_inventory[ slot ] = null;
		return stack;
	}

	public void func_70299_a( int slot, ItemStack stack )
	{
		m_inventory[ slot ] = stack;
	}

	/**
	 * Gives this fixed key even when the turtle has a label, and the next method never reports a
	 * custom name; the mod's turtle uses a set label as its inventory name.
	 */
	public String func_145825_b()
	{
		return "tile.computercraft:turtle.name";
	}

	public boolean func_145818_k_()
	{
		return false;
	}

	public int func_70297_j_()
	{
		return 64;
	}

	/**
	 * Every player passes here; the mod's turtle also requires the player to be within range of
	 * it.
	 */
	public boolean func_70300_a( EntityPlayer player )
	{
		return true;
	}

	public void func_70295_k_()
	{
	}

	public void func_70305_f()
	{
	}

	public boolean func_94041_b( int slot, ItemStack stack )
	{
		return true;
	}
}
