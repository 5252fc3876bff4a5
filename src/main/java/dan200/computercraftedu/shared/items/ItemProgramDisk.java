package dan200.computercraftedu.shared.items;

import dan200.computercraftedu.shared.codegen.IconCategory;
import dan200.computercraftedu.shared.programs.ProgramContentType;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * A statement icon that runs another program of the library. The program's title and content
 * type live in the stack's tag, and the title is the stack's name.
 */
public class ItemProgramDisk extends ItemProgrammingIcon
{
	public ItemProgramDisk( String name )
	{
		// Like the other one-line statements, a count may repeat it
		super( name, 64, IconCategory.Statement, IconCategory.SingleLineStatement );
	}

	public ItemStack create( String title, ProgramContentType type )
	{
		ItemStack stack = new ItemStack( this, 1 );
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74778_a( "title", title );
		tag.func_74768_a( "type", type.ordinal() );
		stack.func_77982_d( tag );
		return stack;
	}

	public String getTitle( ItemStack stack )
	{
		NBTTagCompound tag = stack.func_77978_p();
		if( tag != null && tag.func_74764_b( "title" ) )
		{
			return tag.func_74779_i( "title" );
		}
		return null;
	}

	@Override
	public String func_77653_i( ItemStack stack )
	{
		String title = getTitle( stack );
		return ( title != null ) ? title : super.func_77653_i( stack );
	}
}
