package dan200.computercraftedu.shared.items;

import dan200.computercraftedu.ComputerCraftEdu;
import dan200.computercraftedu.shared.programs.ProgramContentType;
import dan200.computercraftedu.shared.programs.UserProgramLibrary;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * A library program taken out into the world: its title, content type and, for a visual
 * program, its icon grid, all in the stack's tag.
 */
public class ItemExportedProgramDisk extends Item
{
	public ItemExportedProgramDisk()
	{
		func_77625_d( 1 );
		func_77655_b( "computercraftedu:exportedProgramDisk" );
		func_111206_d( "computercraftedu:exportedProgramDisk" );
		func_77637_a( ComputerCraftEdu.creativeTab );
	}

	public ItemStack create( String title, ProgramContentType type, ItemStack[] grid )
	{
		ItemStack stack = new ItemStack( this, 1 );
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74778_a( "title", title );
		tag.func_74768_a( "type", type.ordinal() );
		UserProgramLibrary.writeGrid( tag, grid );
		stack.func_77982_d( tag );
		return stack;
	}
}
