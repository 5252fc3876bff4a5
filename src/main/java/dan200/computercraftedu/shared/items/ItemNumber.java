package dan200.computercraftedu.shared.items;

import dan200.computercraftedu.shared.codegen.IconCategory;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * A whole number. The value lives in the stack's tag and is shown as its display name.
 */
public class ItemNumber extends ItemProgrammingIcon
{
	public ItemNumber( String name )
	{
		// A number can start a comparison, so it may begin a condition too (like getItemCount)
		super( name, 1, IconCategory.Expression, IconCategory.NumericExpression, IconCategory.BooleanExpression );
	}

	public ItemStack create( int value )
	{
		ItemStack stack = new ItemStack( this, 1 );
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74768_a( "number", value );
		stack.func_77982_d( tag );
		return stack;
	}

	public int getNumber( ItemStack stack )
	{
		NBTTagCompound tag = stack.func_77978_p();
		if( tag != null && tag.func_74764_b( "number" ) )
		{
			return tag.func_74762_e( "number" );
		}
		return -1;
	}

	@Override
	public String func_77653_i( ItemStack stack )
	{
		int number = getNumber( stack );
		return ( number >= 0 ) ? Integer.toString( number ) : super.func_77653_i( stack );
	}
}
