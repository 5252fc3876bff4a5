// Stand-in for FML's network events: a custom packet arriving on the server or the client.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;
import net.minecraft.network.NetHandlerPlayServer;

public class FMLNetworkEvent<T> extends Event
{
	public final T handler;

	public FMLNetworkEvent( T handler )
	{
		this.handler = handler;
	}

	public static class CustomPacketEvent<S> extends FMLNetworkEvent<S>
	{
		public final FMLProxyPacket packet;

		public CustomPacketEvent( S handler, FMLProxyPacket packet )
		{
			super( handler );
			this.packet = packet;
		}
	}

	public static class ServerCustomPacketEvent extends CustomPacketEvent<NetHandlerPlayServer>
	{
		public ServerCustomPacketEvent( NetHandlerPlayServer handler, FMLProxyPacket packet )
		{
			super( handler, packet );
		}
	}

	// One process holds the single client, so no client handler is passed
	public static class ClientCustomPacketEvent extends CustomPacketEvent<Object>
	{
		public ClientCustomPacketEvent( FMLProxyPacket packet )
		{
			super( null, packet );
		}
	}
}
