package dan200.computercraftedu.shared.turtle.inventory;

import dan200.computercraftedu.ComputerCraftEdu;
import dan200.computercraftedu.shared.programs.UserProgramLibrary;
import dan200.computercraftedu.shared.programs.ProgramInfo;
import dan200.computercraftedu.shared.turtle.core.ITurtleJuniorAccess;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.inventory.IInventory;

/**
 * The 32 read-only library slots of ContainerTurtleRemote: slot i holds a program disk for
 * program i of the owner's library, and nothing past its end.
 */
public class ProgramLibraryInventory implements IInventory
{
	private final ContainerTurtleRemote m_container;

	public ProgramLibraryInventory( ContainerTurtleRemote container )
	{
		m_container = container;
	}

	@Override
	public int func_70302_i_()
	{
		return UserProgramLibrary.MAX_PROGRAMS;
	}

	@Override
	public ItemStack func_70301_a( int slot )
	{
		ITurtleJuniorAccess turtle = m_container.getTurtle();
		if( turtle == null || turtle.getWorld().field_72995_K )
		{
			// The client reads the listing from its computer's user data
			ProgramInfo[] programs = m_container.getProgramLibrary();
			if( slot >= 0 && slot < programs.length )
			{
				return ComputerCraftEdu.Items.programDisk.create( programs[ slot ].getTitle(), programs[ slot ].getPrimaryContentType() );
			}
			return null;
		}
		UserProgramLibrary library = UserProgramLibrary.getLibrary( turtle.getWorld(), turtle.getOwnerName() );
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
	public String func_145825_b()
	{
		return "library";
	}

	@Override
	public boolean func_145818_k_()
	{
		return false;
	}

	@Override
	public int func_70297_j_()
	{
		return 64;
	}

	@Override
	public void func_70296_d()
	{
	}

	@Override
	public boolean func_70300_a( EntityPlayer player )
	{
		return true;
	}

	@Override
	public void func_70295_k_()
	{
	}

	@Override
	public void func_70305_f()
	{
	}

	@Override
	public boolean func_94041_b( int slot, ItemStack stack )
	{
		return false;
	}
}
