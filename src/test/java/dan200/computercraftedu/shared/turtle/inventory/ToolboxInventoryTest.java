/*
 * Checks the toolbox lookups over the registered icons: getGroupSuggestions gives, per toolbox
 * group, the first icon that fits one of the requested categories, and getAlternates lists the
 * icons of the group a stack belongs to, optionally narrowed by categories. TestGame.start runs
 * once so the items exist.
 */
package dan200.computercraftedu.shared.turtle.inventory;

import static org.junit.Assert.*;

import dan200.computercraftedu.ComputerCraftEdu.Items;
import dan200.computercraftedu.TestGame;
import dan200.computercraftedu.shared.codegen.IconCategory;

import java.util.EnumSet;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.junit.BeforeClass;
import org.junit.Test;

// Group suggestions and alternates over the registered icons.
public class ToolboxInventoryTest
{
	@BeforeClass
	public static void load()
	{
		TestGame.start();
	}

	/**
	 * Compares item by item and in order; the lengths must agree.
	 */
	private static void assertIcons( ItemStack[] stacks, Item... icons )
	{
		assertEquals( icons.length, stacks.length );
		for( int i=0; i<icons.length; ++i )
		{
			assertSame( icons[i], stacks[i].func_77973_b() );
		}
	}

	@Test
	public void groupSuggestionsGiveTheFirstFittingIconOfEachGroup()
	{
		assertIcons( ToolboxInventory.getGroupSuggestions( EnumSet.of( IconCategory.Then ) ), Items.then );
		assertIcons( ToolboxInventory.getGroupSuggestions( EnumSet.of( IconCategory.Variable, IconCategory.Else ) ), Items.elseItem, Items.variable );
		// Each group contributes only its first fitting icon, which gives five icons here.
		assertIcons( ToolboxInventory.getGroupSuggestions( EnumSet.of( IconCategory.NumericExpression ) ), Items.getItemCount, Items.minus, Items.randomNumber, Items.variable, Items.number );
		// end is in the if and the loop groups and is offered once
		assertIcons( ToolboxInventory.getGroupSuggestions( EnumSet.of( IconCategory.End ) ), Items.end );
	}

	@Test
	public void alternatesAreTheIconsOfTheStacksGroup()
	{
		assertIcons( ToolboxInventory.getAlternates( new ItemStack( Items.digUp ) ), Items.dig, Items.digUp, Items.digDown );
		// With BooleanExpression given, the alternates for turnLeft are the four move icons.
		assertIcons( ToolboxInventory.getAlternates( new ItemStack( Items.turnLeft ), EnumSet.of( IconCategory.BooleanExpression ) ), Items.moveForward, Items.moveBack, Items.moveUp, Items.moveDown );
		// The remote gets an empty array.
		assertIcons( ToolboxInventory.getAlternates( new ItemStack( Items.turtleRemote ) ) );
	}
}
