/*
 * Fills one slot per group, in getGroups order, with a single-item stack of the group's first
 * icon. The same table drives getAlternates, which returns the whole group of a given icon,
 * optionally narrowed to categories, and getGroupSuggestions, which returns one matching icon per
 * group. Taking from a slot returns a fresh copy and leaves the stored stack in place, and setting
 * or inserting is ignored.
 */
package dan200.computercraftedu.shared.turtle.inventory;

import dan200.computercraftedu.ComputerCraftEdu.Items;
import dan200.computercraftedu.shared.codegen.IconCategory;
import dan200.computercraftedu.shared.items.ItemProgrammingIcon;
import dan200.computercraftedu.shared.util.SimpleInventory;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * The 20 toolbox slots of the remote screen, each showing one group of related icons by its
 * first member. Read-only: the container hands out copies of its stacks.
 */
public class ToolboxInventory extends SimpleInventory
{
	/**
	 * Builds a new array on each call from the Items fields as they are then. Slot index equals
	 * group index, and end appears in both the if group and the loop group.
	 */
	private static ItemProgrammingIcon[][] getGroups()
	{
		return new ItemProgrammingIcon[][] {
			{ Items.moveForward, Items.moveBack, Items.moveUp, Items.moveDown, Items.turnLeft, Items.turnRight },
			{ Items.dig, Items.digUp, Items.digDown },
			{ Items.place, Items.placeUp, Items.placeDown },
			{ Items.attack, Items.attackUp, Items.attackDown },
			{ Items.suck, Items.suckUp, Items.suckDown },
			{ Items.drop, Items.dropUp, Items.dropDown },
			{ Items.detect, Items.detectUp, Items.detectDown },
			{ Items.compare, Items.compareUp, Items.compareDown },
			{ Items.queryRedstone, Items.queryRedstoneUp, Items.queryRedstoneDown },
			{ Items.setRedstone, Items.setRedstoneUp, Items.setRedstoneDown },
			{ Items.select, Items.getItemCount, Items.equipLeft, Items.equipRight },
			{ Items.ifItem, Items.then, Items.elseIf, Items.elseItem, Items.end },
			{ Items.whileItem, Items.doItem, Items.forItem, Items.to, Items.repeat, Items.breakItem, Items.end },
			{ Items.not, Items.and, Items.or },
			{ Items.equalTo, Items.notEqualTo, Items.greaterThan, Items.lessThan, Items.greaterThanOrEqualTo, Items.lessThanOrEqualTo },
			{ Items.plus, Items.minus, Items.times, Items.dividedBy },
			{ Items.trueItem, Items.falseItem, Items.random, Items.randomNumber },
			{ Items.variable },
			{ Items.number },
			{ Items.comment, Items.programDisk },
		};
	}

	/** For each group with an icon in the categories, the first such icon; an icon in two groups (end) once. */
	public static ItemStack[] getGroupSuggestions( EnumSet<IconCategory> categories )
	{
		List<ItemStack> results = new ArrayList<ItemStack>();
		Set<Item> offered = new HashSet<Item>();
		for( ItemProgrammingIcon[] group : getGroups() )
		{
			ItemStack[] fits = filter( group, categories );
			// offered.add is false for an item already offered, so if only end matches in both
			// control groups, one end is returned, taken from the if group.
			if( fits.length > 0 && offered.add( fits[0].func_77973_b() ) )
			{
				results.add( fits[0] );
			}
		}
		return results.toArray( new ItemStack[ results.size() ] );
	}

	/** The icons of the stack's group (empty when it has none). */
	public static ItemStack[] getAlternates( ItemStack stack )
	{
		return getAlternates( stack, null );
	}

	/** The icons of the stack's group that are in the categories (all of them for null). */
	public static ItemStack[] getAlternates( ItemStack stack, EnumSet<IconCategory> categories )
	{
		for( ItemProgrammingIcon[] group : getGroups() )
		{
			for( ItemProgrammingIcon icon : group )
			{
				// The first group holding the item wins, so end's alternates are always the if
				// group's; a null stack matches nothing and falls through to the empty array.
				if( stack != null && stack.func_77973_b() == icon )
				{
					return filter( group, categories );
				}
			}
		}
		// An item in no group gives an empty array, not null.
		return new ItemStack[0];
	}

	private static ItemStack[] filter( ItemProgrammingIcon[] group, EnumSet<IconCategory> categories )
	{
		List<ItemStack> results = new ArrayList<ItemStack>();
		for( ItemProgrammingIcon icon : group )
		{
			// shared keeps only the categories both sets have, and any overlap admits the icon;
			// with null categories every icon of the group passes.
			EnumSet<IconCategory> shared = icon.getCategories();
			if( categories != null )
			{
				shared.retainAll( categories );
			}
			if( categories == null || !shared.isEmpty() )
			{
				results.add( new ItemStack( icon, 1 ) );
			}
		}
		return results.toArray( new ItemStack[ results.size() ] );
	}

	public ToolboxInventory()
	{
		super( "gui.computercraftedu:toolbox", ContainerTurtleRemote.TOOLBOX_AREA_WIDTH * ContainerTurtleRemote.TOOLBOX_AREA_HEIGHT );
		ItemProgrammingIcon[][] groups = getGroups();
		for( int i=0; i<groups.length; ++i )
		{
			// Goes through super because this class's own setter ignores writes, which would leave
			// the toolbox empty.
			super.func_70299_a( i, new ItemStack( groups[i][0], 1 ) );
		}
	}

	@Override
	public ItemStack func_70298_a( int slot, int count )
	{
		// Taking copies: the toolbox never runs out
		ItemStack stack = func_70301_a( slot );
		if( stack == null )
		{
			return null;
		}
		ItemStack copy = stack.func_77946_l();
		// The count is capped both by the request and by the copy's func_77976_d; a request for 64
		// of an item with a lower limit gets that limit.
		copy.field_77994_a = Math.min( count, copy.func_77976_d() );
		return copy;
	}

	@Override
	public ItemStack func_70304_b( int slot )
	{
		// The stored icon is never handed out through this call.
		return null;
	}

	@Override
	public void func_70299_a( int slot, ItemStack stack )
	{
		// Read-only
	}

	@Override
	public boolean func_94041_b( int slot, ItemStack stack )
	{
		// Nothing can be inserted into a toolbox slot.
		return false;
	}
}
