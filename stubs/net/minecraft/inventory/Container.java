// Stand-in for Minecraft's Container: slots, crafters, clicks, merging and change sync.
package net.minecraft.inventory;

import java.util.*;
import net.minecraft.entity.player.*;
import net.minecraft.item.ItemStack;

public abstract class Container
{
	public List field_75151_b = new ArrayList();
	public List field_75153_a = new ArrayList();
	protected List field_75149_d = new ArrayList();

	protected Slot func_75146_a( Slot slot )
	{
		slot.field_75222_d = field_75151_b.size();
		field_75151_b.add( slot );
		field_75153_a.add( null );
		return slot;
	}

	public Slot func_75139_a( int index ) { return (Slot)field_75151_b.get( index ); }

	public List func_75138_a()
	{
		List stacks = new ArrayList();
		for( Object slot : field_75151_b ) stacks.add( ((Slot)slot).func_75211_c() );
		return stacks;
	}

	public void func_75132_a( ICrafting crafter )
	{
		if( field_75149_d.contains( crafter ) ) throw new IllegalArgumentException( "Listener already listening" );
		field_75149_d.add( crafter );
		crafter.func_71110_a( this, func_75138_a() );
		func_75142_b();
	}

	public void func_82847_b( ICrafting crafter ) { field_75149_d.remove( crafter ); }

	// Sends each slot that changed since the last call to every crafter
	public void func_75142_b()
	{
		for( int i = 0; i < field_75151_b.size(); ++i )
		{
			ItemStack current = func_75139_a( i ).func_75211_c();
			if( !ItemStack.func_77989_b( (ItemStack)field_75153_a.get( i ), current ) )
			{
				ItemStack copy = current != null ? current.func_77946_l() : null;
				field_75153_a.set( i, copy );
				for( Object crafter : field_75149_d ) ((ICrafting)crafter).func_71111_a( this, i, copy );
			}
		}
	}

	// Type 0 picks up, places, merges or swaps with the held stack (button 1: half or one); type 1 is a shift-click
	public ItemStack func_75144_a( int slotNum, int button, int clickType, EntityPlayer player )
	{
		InventoryPlayer inventory = player.field_71071_by;
		ItemStack held = inventory.func_70445_o();
		if( clickType == 1 ) return func_82846_b( player, slotNum );
		// Any other click type, and a click outside the slots, returns null here, unlike
		// Minecraft, which handles hotbar swaps, cloning, throwing, dragging and double-click
		// gathering, and drops the held stack on a click outside the window.
		if( clickType != 0 || slotNum < 0 || slotNum >= field_75151_b.size() ) return null;

		Slot slot = func_75139_a( slotNum );
		ItemStack slotStack = slot.func_75211_c();
		ItemStack result = slotStack != null ? slotStack.func_77946_l() : null;
		if( slotStack == null )
		{
			if( held != null && slot.func_75214_a( held ) ) slot.func_75215_d( held.func_77979_a( Math.min( button == 0 ? held.field_77994_a : 1, slot.func_75219_a() ) ) );
		}
		else if( held == null )
		{
			ItemStack taken = slot.func_75209_a( button == 0 ? slotStack.field_77994_a : ( slotStack.field_77994_a + 1 ) / 2 );
			inventory.func_70437_b( taken );
			if( slot.func_75211_c() != null && slot.func_75211_c().field_77994_a <= 0 ) slot.func_75215_d( null );
			slot.func_82870_a( player, taken );
		}
		else if( slotStack.func_77969_a( held ) && ItemStack.func_77970_a( slotStack, held ) )
		{
			int count = Math.min( button == 0 ? held.field_77994_a : 1, Math.min( slot.func_75219_a(), held.func_77976_d() ) - slotStack.field_77994_a );
			if( count > 0 ) slotStack.field_77994_a += held.func_77979_a( count ).field_77994_a;
		}
		else if( slot.func_75214_a( held ) && held.field_77994_a <= slot.func_75219_a() )
		{
			slot.func_75215_d( held );
			inventory.func_70437_b( slotStack );
		}
		if( held != null && held.field_77994_a <= 0 && inventory.func_70445_o() == held ) inventory.func_70437_b( null );
		slot.func_75218_e();
		return result;
	}

	public ItemStack func_82846_b( EntityPlayer player, int slotNum ) { return null; }

	// Moves the stack into slots start..end-1: onto matching stacks first, then into the first empty slot
	protected boolean func_75135_a( ItemStack stack, int start, int end, boolean reverse )
	{
		boolean moved = false;
		for( int pass = 0; pass < 2; ++pass )
		{
			for( int n = 0; n < end - start && stack.field_77994_a > 0; ++n )
			{
				Slot slot = func_75139_a( reverse ? end - 1 - n : start + n );
				ItemStack s = slot.func_75211_c();
				if( pass == 0 && s != null && s.func_77969_a( stack ) && ItemStack.func_77970_a( s, stack ) )
				{
					int count = Math.min( stack.field_77994_a, Math.min( stack.func_77976_d(), slot.func_75219_a() ) - s.field_77994_a );
					if( count <= 0 ) continue;
					s.field_77994_a += count;
					stack.field_77994_a -= count;
					slot.func_75218_e();
					moved = true;
				}
				else if( pass == 1 && s == null && slot.func_75214_a( stack ) )
				{
					slot.func_75215_d( stack.func_77979_a( stack.field_77994_a ) );
					moved = true;
				}
			}
		}
		return moved;
	}

	public void func_75141_a( int slot, ItemStack stack ) { func_75139_a( slot ).func_75215_d( stack ); }
	public void func_75137_b( int id, int value ) { }
	/**
	 * Empty here, unlike Minecraft, which records the player in the container's player set.
	 */
	public void func_75128_a( EntityPlayer player, boolean present ) { }
	/**
	 * Always true here, unlike Minecraft, where each container must decide this itself.
	 */
	public boolean func_75145_c( EntityPlayer player ) { return true; }
	public boolean func_94531_b( Slot slot ) { return true; }
	/**
	 * Empty here, unlike Minecraft, which repeats the click as a shift-click.
	 */
	protected void func_75133_b( int slot, int button, boolean shift, EntityPlayer player ) { }

	// Throws the held stack to the ground
	public void func_75134_a( EntityPlayer player )
	{
		ItemStack held = player.field_71071_by.func_70445_o();
		if( held != null ) player.func_71019_a( held, false );
		player.field_71071_by.func_70437_b( null );
	}
}
