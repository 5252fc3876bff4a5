// Stand-in for Minecraft's EntityPlayer: profile, inventory, open container, chat and drops.
package net.minecraft.entity.player;

import java.util.*;
import com.mojang.authlib.GameProfile;
import cpw.mods.fml.common.network.internal.FMLNetworkHandler;
import net.minecraft.entity.*;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase
{
	public InventoryPlayer field_71071_by = new InventoryPlayer( this );
	/**
	 * A container with no slots, unlike Minecraft's player container with crafting, armour and
	 * inventory slots.
	 */
	public Container field_71069_bz = new Container() { };
	public Container field_71070_bA = field_71069_bz;
	public List<IChatComponent> receivedChat = new ArrayList<IChatComponent>();
	private final GameProfile m_profile;

	public EntityPlayer( World world, GameProfile profile )
	{
		super( world );
		m_profile = profile;
	}

	public GameProfile func_146103_bH() { return m_profile; }
	public void func_145747_a( IChatComponent message ) { receivedChat.add( message ); }
	public ItemStack func_71045_bC() { return field_71071_by.func_70448_g(); }
	@Override public float func_70047_e() { return 1.62F; }
	public void func_71001_a( Entity entity, int count ) { }

	// Slot 0 is the held item; armour slots are not kept
	public void func_70062_b( int slot, ItemStack stack )
	{
		if( slot == 0 ) field_71071_by.field_70462_a[ field_71071_by.field_70461_c ] = stack;
	}

	// Closes the open container; each side's player also closes its twin
	public void func_71053_j()
	{
		field_71070_bA.func_75134_a( this );
		field_71070_bA = field_71069_bz;
	}

	public void openGui( Object mod, int id, World world, int x, int y, int z ) { FMLNetworkHandler.openGui( this, mod, id, world, x, y, z ); }

	public EntityItem func_71019_a( ItemStack stack, boolean randomly )
	{
		if( stack == null || stack.field_77994_a == 0 ) return null;
		// The randomly flag is ignored and no motion is given, unlike Minecraft, which throws or
		// scatters the item.
		EntityItem item = new EntityItem( field_70170_p, field_70165_t, field_70163_u - 0.3D + func_70047_e(), field_70161_v, stack );
		item.field_145804_b = 40;
		func_71012_a( item );
		return item;
	}

	public void func_71012_a( EntityItem item ) { field_70170_p.func_72838_d( item ); }
}
