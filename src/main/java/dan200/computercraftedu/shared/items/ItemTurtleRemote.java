package dan200.computercraftedu.shared.items;

import dan200.computercraftedu.ComputerCraftEdu;

import net.minecraft.item.Item;

// The turtle remote: picked up into the player's remote store, it opens the last used turtle's remote screen.
public class ItemTurtleRemote extends Item
{
	public ItemTurtleRemote()
	{
		func_77625_d( 1 );
		func_77655_b( "computercraftedu:turtleRemote" );
		func_111206_d( "computercraftedu:turtleRemote" );
		func_77637_a( ComputerCraftEdu.creativeTab );
	}
}
