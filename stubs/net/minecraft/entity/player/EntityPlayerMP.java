// Stand-in for Minecraft's EntityPlayerMP: as a crafter it reaches its paired client in-process.
package net.minecraft.entity.player;

import java.util.List;
import com.mojang.authlib.GameProfile;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.inventory.*;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer implements ICrafting
{
	public EntityClientPlayerMP pairedClient;

	public EntityPlayerMP( World world, GameProfile profile ) { super( world, profile ); }

	// The client's open container, when it shows the same kind of container
	private Container clientContainer( Container container )
	{
		Container open = ( pairedClient != null ) ? pairedClient.field_71070_bA : null;
		return ( open != null && open.getClass() == container.getClass() ) ? open : null;
	}

	@Override
	public void func_71112_a( Container container, int id, int value )
	{
		Container open = clientContainer( container );
		if( open != null ) open.func_75137_b( id, value );
	}

	@Override
	public void func_71111_a( Container container, int slot, ItemStack stack )
	{
		Container open = clientContainer( container );
		if( open != null && slot >= 0 && slot < open.field_75151_b.size() ) open.func_75141_a( slot, stack != null ? stack.func_77946_l() : null );
	}

	@Override
	public void func_71110_a( Container container, List stacks )
	{
		for( int i = 0; i < stacks.size(); ++i ) func_71111_a( container, i, (ItemStack)stacks.get( i ) );
		if( pairedClient != null )
		{
			ItemStack held = field_71071_by.func_70445_o();
			pairedClient.field_71071_by.func_70437_b( held != null ? held.func_77946_l() : null );
		}
	}

	// Closes the server container only
	public void func_71128_l()
	{
		super.func_71053_j();
	}

	// Closes the server container and the paired client's screen
	@Override
	public void func_71053_j()
	{
		func_71128_l();
		if( pairedClient != null ) pairedClient.func_92015_f(); // the host's close packet
	}
}
