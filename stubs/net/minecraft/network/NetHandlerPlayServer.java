// Stand-in for Minecraft's server-side connection handler: the player a packet came from.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

public class NetHandlerPlayServer
{
	public EntityPlayerMP field_147369_b;

	public NetHandlerPlayServer( EntityPlayerMP player )
	{
		field_147369_b = player;
	}
}
