/*
 * Builds each library slot's disk stack on demand from the program listing and stores none. The
 * client reads ContainerTurtleRemote's getProgramLibrary, and the server reads the owner's
 * UserProgramLibrary. Writes, splits and removals are ignored or return null, and func_94041_b
 * accepts nothing, so the slots only display.
 */
package dan200.computercraftedu.shared.turtle.inventory;

import dan200.computercraftedu.ComputerCraftEdu;
import dan200.computercraftedu.shared.programs.UserProgramLibrary;
import dan200.computercraftedu.shared.programs.ProgramInfo;
import dan200.computercraftedu.shared.turtle.core.ITurtleJuniorAccess;
import dan200.computercraftedu.shared.util.SimpleInventory;

import net.minecraft.item.ItemStack;

/**
 * The 32 read-only library slots of ContainerTurtleRemote: slot i holds a program disk for
 * program i of the owner's library, and nothing past its end.
 */
public class ProgramLibraryInventory extends SimpleInventory
{
	private final ContainerTurtleRemote m_container;

	public ProgramLibraryInventory( ContainerTurtleRemote container )
	{
		super( "library", UserProgramLibrary.MAX_PROGRAMS );
		m_container = container;
	}

	@Override
	public ItemStack func_70301_a( int slot )
	{
		ITurtleJuniorAccess turtle = m_container.getTurtle();
		if( turtle == null || turtle.getWorld().field_72995_K )
		{
			// The client reads the listing from its computer's user data
			ProgramInfo[] programs = m_container.getProgramLibrary();
			// Slots past the listing read null; with three programs, slot 3 and up show empty.
			if( slot >= 0 && slot < programs.length )
			{
				// A new disk is created on every read, so two reads never return the same stack
				// object.
				return ComputerCraftEdu.Items.programDisk.create( programs[ slot ].getTitle(), programs[ slot ].getPrimaryContentType() );
			}
			return null;
		}
		UserProgramLibrary library = UserProgramLibrary.getLibrary( turtle.getWorld(), turtle.getOwnerName() );
		// Also null when the owner has no library.
		if( library != null && slot >= 0 && slot < library.getProgramCount() )
		{
			return ComputerCraftEdu.Items.programDisk.create( library.getTitle( slot ), library.getType( slot ) );
		}
		return null;
	}

	@Override
	public void func_70299_a( int slot, ItemStack stack )
	{
	}

	@Override
	public ItemStack func_70298_a( int slot, int count )
	{
		return null;
	}

	@Override
	public ItemStack func_70304_b( int slot )
	{
		return null;
	}

	@Override
	public boolean func_94041_b( int slot, ItemStack stack )
	{
		return false;
	}
}
