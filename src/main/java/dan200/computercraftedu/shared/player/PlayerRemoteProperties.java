/*
 * Attaches to each player, under a fixed key, a one-slot inventory for the turtle remote and the
 * id of the turtle computer last bound to it, and saves both inside the player's NBT. get finds
 * the properties only after add has registered them for that player.
 */
package dan200.computercraftedu.shared.player;

import dan200.computercraftedu.shared.util.SimpleInventory;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.IExtendedEntityProperties;

// Per player: the 1-slot store for the turtle remote and the computer id of the turtle it is bound to, kept with the player.
public class PlayerRemoteProperties implements IExtendedEntityProperties
{
	/**
	 * The properties are registered under this key and their NBT sub-compound is stored under it,
	 * so renaming it loses what players have already saved.
	 */
	private static final String IDENTIFIER = "CCEduRemote";

	private final SimpleInventory m_inventory = new SimpleInventory( "gui.computercraftedu:remote", 1 );
	private int m_lastUsedTurtleID = -1;

	public static void add( EntityPlayer player )
	{
		player.registerExtendedProperties( IDENTIFIER, new PlayerRemoteProperties() );
	}

	public static PlayerRemoteProperties get( EntityPlayer player )
	{
		return (PlayerRemoteProperties)player.getExtendedProperties( IDENTIFIER );
	}

	public SimpleInventory getInventory()
	{
		return m_inventory;
	}

	// -1 for none
	public int getLastUsedTurtleID()
	{
		return m_lastUsedTurtleID;
	}

	public void setLastUsedTurtleID( int id )
	{
		m_lastUsedTurtleID = id;
	}

	@Override
	public void saveNBTData( NBTTagCompound compound )
	{
		NBTTagCompound nbt = new NBTTagCompound();
		nbt.func_74768_a( "lastUsedTurtleID", m_lastUsedTurtleID );
		ItemStack remote = m_inventory.func_70301_a( 0 );
		if( remote != null )
		{
			// The remote is written only when the slot holds a stack; on load, a missing "remote"
			// key becomes an empty slot.
			nbt.func_74782_a( "remote", remote.func_77955_b( new NBTTagCompound() ) );
		}
		compound.func_74782_a( IDENTIFIER, nbt );
	}

	@Override
	public void loadNBTData( NBTTagCompound compound )
	{
		// func_74775_l gives an empty compound when the key is absent, so a player saved without
		// these properties loads with both defaults.
		NBTTagCompound nbt = compound.func_74775_l( IDENTIFIER );
		// The has-key check is needed because a missing int would read as 0, which is a real
		// computer id.
		m_lastUsedTurtleID = nbt.func_74764_b( "lastUsedTurtleID" ) ? nbt.func_74762_e( "lastUsedTurtleID" ) : -1;
		m_inventory.func_70299_a( 0, nbt.func_74764_b( "remote" ) ? ItemStack.func_77949_a( nbt.func_74775_l( "remote" ) ) : null );
	}

	@Override
	public void init( Entity entity, World world )
	{
	}
}
