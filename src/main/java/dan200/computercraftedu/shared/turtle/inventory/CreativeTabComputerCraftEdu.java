/*
 * A creative tab labelled ComputerCraftEdu whose func_78016_d override returns the turtle remote
 * item, read from ComputerCraftEdu.Items on each call.
 */
package dan200.computercraftedu.shared.turtle.inventory;

import dan200.computercraftedu.ComputerCraftEdu;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;

// The mod's creative tab.
public class CreativeTabComputerCraftEdu extends CreativeTabs
{
	public CreativeTabComputerCraftEdu( int id )
	{
		super( id, "ComputerCraftEdu" );
	}

	@Override
	public Item func_78016_d()
	{
		return ComputerCraftEdu.Items.turtleRemote;
	}
}
