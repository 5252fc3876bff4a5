/*
 * Adds an owner, a lock flag and a selected library index to the turtle brain, saves them in the
 * turtle's NBT, and passes library operations on to the owner's UserProgramLibrary. After each
 * successful change to the owner or the library it calls the tile's createComputer, whose override
 * writes the owner and the listing into the computer's user data. Program state, program slot and
 * saved position travel the other way: they are read from keys in that same user data, with
 * defaults when a key is absent.
 */
package dan200.computercraftedu.shared.turtle.core;

import com.google.common.base.Objects;

import dan200.computercraft.shared.computer.core.ServerComputer;
import dan200.computercraft.shared.turtle.core.TurtleBrain;
import dan200.computercraftedu.ComputerCraftEdu;
import dan200.computercraftedu.shared.programs.ProgramContentType;
import dan200.computercraftedu.shared.programs.ProgramState;
import dan200.computercraftedu.shared.programs.UserProgramLibrary;
import dan200.computercraftedu.shared.turtle.blocks.TileTurtleJunior;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChunkCoordinates;

// The turtle junior's brain: owner and lock in NBT, program state read back from its computer's user data.
public class TurtleJuniorBrain extends TurtleBrain implements ITurtleJuniorAccess
{
	private String m_ownerName;
	private boolean m_locked;
	/**
	 * -1 means nothing is selected; otherwise this is an index into the owner's library, cleared
	 * when the owner changes and moved when a program is deleted.
	 */
	private int m_selectedProgram = -1;

	public TurtleJuniorBrain( TileTurtleJunior owner )
	{
		super( owner );
	}

	// The computer's user data, null on a client world
	private NBTTagCompound getUserData()
	{
		// Each call also rewrites owner and listing into the user data, a side effect of the
		// tile's override.
		ServerComputer computer = getOwner().createComputer();
		return ( computer != null ) ? computer.getUserData() : null;
	}

	// Rewrites the owner and the library listing into the computer's user data after either changed:
	// the tile writes them each time it hands out its computer (none on a client world)
	private void refreshUserData()
	{
		getOwner().createComputer();
	}

	@Override
	public String getOwnerName()
	{
		return m_ownerName;
	}

	@Override
	public void setOwnerName( String name )
	{
		// Objects.equal copes with null on either side, so setting the same owner again, null
		// included, keeps the selection.
		if( !Objects.equal( name, m_ownerName ) )
		{
			// A selection belongs to the old owner's library
			m_selectedProgram = -1;
		}
		m_ownerName = name;
		refreshUserData();
	}

	// Writes the owner and the owner's library listing into the computer's user data
	public void writeUserData( ServerComputer computer )
	{
		NBTTagCompound userData = computer.getUserData();
		if( m_ownerName != null )
		{
			userData.func_74778_a( "edu_owner", m_ownerName );
		}
		else
		{
			// The key is removed, not left stale, so a turtle whose owner is cleared no longer
			// reports the previous one.
			userData.func_82580_o( "edu_owner" );
		}
		UserProgramLibrary library = getLibrary();
		if( library != null )
		{
			// The listing holds only titles and type ordinals; grids stay in the library file.
			userData.func_74782_a( "edu_library", library.getListing() );
		}
		else
		{
			userData.func_82580_o( "edu_library" );
		}
	}

	// The owner's program library; none without an owner or on a client world
	private UserProgramLibrary getLibrary()
	{
		return UserProgramLibrary.getLibrary( getWorld(), m_ownerName );
	}

	@Override
	public boolean isLocked()
	{
		return m_locked;
	}

	@Override
	public void setLocked( boolean locked )
	{
		m_locked = locked;
	}

	@Override
	public boolean isFuelNeeded()
	{
		return ComputerCraftEdu.beginnersTurtlesNeedFuel;
	}

	@Override
	public int getFuelLimit()
	{
		return ComputerCraftEdu.beginnersTurtleFuelLimit;
	}

	@Override
	public ProgramState getProgramState()
	{
		NBTTagCompound userData = getUserData();
		if( userData != null && userData.func_74764_b( "edu_programState" ) )
		{
			// The state is kept as an ordinal, so ProgramState's constant order must match
			// whatever writes this key.
			return ProgramState.values()[ userData.func_74762_e( "edu_programState" ) ];
		}
		return ProgramState.Stopped;
	}

	@Override
	public int getProgramSlot()
	{
		NBTTagCompound userData = getUserData();
		if( userData != null && userData.func_74764_b( "edu_programSlot" ) )
		{
			return userData.func_74762_e( "edu_programSlot" );
		}
		return -1;
	}

	@Override
	public ChunkCoordinates getSavedPosition()
	{
		NBTTagCompound userData = getUserData();
		if( userData != null && userData.func_74764_b( "edu_savedPosition" ) )
		{
			NBTTagCompound pos = userData.func_74775_l( "edu_savedPosition" );
			return new ChunkCoordinates( pos.func_74762_e( "x" ), pos.func_74762_e( "y" ), pos.func_74762_e( "z" ) );
		}
		return null;
	}

	@Override
	public int getSelectedProgram()
	{
		return m_selectedProgram;
	}

	@Override
	public void selectProgram( int index )
	{
		UserProgramLibrary library = getLibrary();
		// -1 is accepted to clear the selection; any other out-of-range index, or no library (no
		// owner or a client world), leaves the selection unchanged.
		if( library != null && index >= -1 && index < library.getProgramCount() )
		{
			m_selectedProgram = index;
		}
	}

	@Override
	public int createProgram( ProgramContentType type, String name )
	{
		UserProgramLibrary library = getLibrary();
		int index = ( library != null ) ? library.createProgram( name, type ) : -1;
		if( index >= 0 )
		{
			// The user data is refreshed only on success, so the listing the computer sees changes
			// only when the file changes.
			refreshUserData();
		}
		return index;
	}

	@Override
	public void renameProgram( int index, String name )
	{
		UserProgramLibrary library = getLibrary();
		if( library != null && library.renameProgram( index, name ) )
		{
			refreshUserData();
		}
	}

	@Override
	public void deleteProgram( int index )
	{
		UserProgramLibrary library = getLibrary();
		if( library != null && library.deleteProgram( index ) )
		{
			// Keep the selection on the same program, or none when it was the one deleted
			if( m_selectedProgram == index )
			{
				m_selectedProgram = -1;
			}
			else if( m_selectedProgram > index )
			{
				// For example, with program 3 selected, deleting program 1 moves programs 2 and
				// later down one place, so the selection becomes 2.
				m_selectedProgram--;
			}
			refreshUserData();
		}
	}

	@Override
	public void exportProgramToPlayerInventory( int index, EntityPlayer player )
	{
		UserProgramLibrary library = getLibrary();
		if( library != null && index >= 0 && index < library.getProgramCount() )
		{
			// writeGrid turns the live grid into NBT inside the new stack, so the disk holds a
			// copy that later edits to the program do not touch.
			ItemStack disk = ComputerCraftEdu.Items.exportedProgramDisk.create( library.getTitle( index ), library.getType( index ), library.getGrid( index ) );
			// When the disk does not fit in the player's inventory, it is dropped into the world
			// from the player.
			if( !player.field_71071_by.func_70441_a( disk ) )
			{
				player.func_71019_a( disk, false );
			}
		}
	}

	@Override
	public void readFromNBT( NBTTagCompound nbt )
	{
		super.readFromNBT( nbt );
		m_ownerName = nbt.func_74764_b( "owner" ) ? nbt.func_74779_i( "owner" ) : null;
		m_locked = nbt.func_74767_n( "locked" );
		// An absent key would read as 0, a real index, so it is checked and falls back to -1.
		m_selectedProgram = nbt.func_74764_b( "selectedProgram" ) ? nbt.func_74762_e( "selectedProgram" ) : -1;
	}

	@Override
	public void writeToNBT( NBTTagCompound nbt )
	{
		super.writeToNBT( nbt );
		// A null owner writes no key, which readFromNBT reads back as null.
		if( m_ownerName != null )
		{
			nbt.func_74778_a( "owner", m_ownerName );
		}
		nbt.func_74757_a( "locked", m_locked );
		nbt.func_74768_a( "selectedProgram", m_selectedProgram );
	}
}
