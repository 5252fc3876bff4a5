package dan200.computercraftedu.shared.items;

import dan200.computercraftedu.shared.codegen.IconCategory;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * A comment: a statement on its own that does nothing. The text lives in the stack's tag and is
 * shown in the item's information.
 */
public class ItemComment extends ItemProgrammingIcon
{
	public ItemComment( String name )
	{
		super( name, 1, IconCategory.Statement, IconCategory.SingleLineStatement );
	}

	public ItemStack create( String text )
	{
		ItemStack stack = new ItemStack( this, 1 );
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74778_a( "comment", text );
		stack.func_77982_d( tag );
		return stack;
	}

	public String getComment( ItemStack stack )
	{
		NBTTagCompound tag = stack.func_77978_p();
		if( tag != null && tag.func_74764_b( "comment" ) )
		{
			return tag.func_74779_i( "comment" );
		}
		return null;
	}

	@Override
	public void func_77624_a( ItemStack stack, EntityPlayer player, List list, boolean debug )
	{
		String comment = getComment( stack );
		if( comment != null )
		{
			list.add( comment );
		}
	}
}
