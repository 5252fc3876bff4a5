// Stand-in for Minecraft's client player, paired in-process with its server twin.
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;

public class EntityClientPlayerMP extends EntityPlayer
{
	public EntityPlayerMP pairedServer;

	public EntityClientPlayerMP( World world, GameProfile profile )
	{
		super( world, profile );
	}

	// Closes the screen here and, as the host's close packet, the server twin's container
	@Override
	public void func_71053_j()
	{
		if( pairedServer != null )
		{
			pairedServer.func_71128_l();
		}
		func_92015_f();
	}

	// Closes the screen without telling the server
	public void func_92015_f()
	{
		field_71071_by.func_70437_b( null );
		field_71070_bA = field_71069_bz;
		Minecraft.func_71410_x().func_147108_a( null );
	}
}
