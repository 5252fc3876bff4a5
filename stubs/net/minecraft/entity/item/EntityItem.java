// Stand-in for Minecraft's EntityItem: a stack on the ground, picked up on contact.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

public class EntityItem extends Entity
{
	public int field_145804_b;
	private ItemStack m_stack;

	public EntityItem( World world, double x, double y, double z, ItemStack stack )
	{
		super( world );
		field_70165_t = x;
		field_70163_u = y;
		field_70161_v = z;
		m_stack = stack;
	}

	public ItemStack func_92059_d() { return m_stack; }

	// The host's item pickup: Forge's event first, then the player's inventory
	public void func_70100_b_( EntityPlayer player )
	{
		if( field_70170_p.field_72995_K || field_145804_b > 0 || field_70128_L ) return;
		if( MinecraftForge.EVENT_BUS.post( new EntityItemPickupEvent( player, this ) ) ) return;
		int size = m_stack.field_77994_a;
		if( player.field_71071_by.func_70441_a( m_stack ) )
		{
			player.func_71001_a( this, size );
			if( m_stack.field_77994_a <= 0 ) func_70106_y();
		}
	}
}
