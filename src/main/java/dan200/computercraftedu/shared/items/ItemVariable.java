package dan200.computercraftedu.shared.items;

import dan200.computercraftedu.shared.codegen.IconCategory;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * A named variable. The name lives in the stack's tag and is shown as its display name.
 */
public class ItemVariable extends ItemProgrammingIcon
{
	public ItemVariable( String name )
	{
		// It starts an assignment and stands for a number or a condition in an expression
		super( name, 1, IconCategory.Variable, IconCategory.Statement, IconCategory.Expression, IconCategory.NumericExpression, IconCategory.BooleanExpression );
	}

	public ItemStack create( String name )
	{
		ItemStack stack = new ItemStack( this, 1 );
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74778_a( "name", name );
		stack.func_77982_d( tag );
		return stack;
	}

	public String getName( ItemStack stack )
	{
		NBTTagCompound tag = stack.func_77978_p();
		if( tag != null && tag.func_74764_b( "name" ) )
		{
			return tag.func_74779_i( "name" );
		}
		return null;
	}

	@Override
	public String func_77653_i( ItemStack stack )
	{
		String name = getName( stack );
		return ( name != null ) ? name : super.func_77653_i( stack );
	}
}
