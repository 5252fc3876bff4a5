// Stand-in for FML's event-driven channel: packets are copied as bytes and posted to the channel's handlers in-process.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;

public class FMLEventChannel
{
	private final String m_name;
	private final EventBus m_bus = new EventBus();

	FMLEventChannel( String name )
	{
		m_name = name;
	}

	public void register( Object handler )
	{
		m_bus.register( handler );
	}

	// The copy is what crosses the wire
	private FMLProxyPacket transmit( FMLProxyPacket packet )
	{
		return new FMLProxyPacket( Unpooled.copiedBuffer( packet.payload() ), m_name );
	}

	public void sendToServer( FMLProxyPacket packet )
	{
		final FMLProxyPacket received = transmit( packet );
		final EntityPlayerMP sender = Minecraft.func_71410_x().field_71439_g.pairedServer;
		FMLCommonHandler.instance().runOnServer( new Runnable()
		{
			@Override
			public void run()
			{
				m_bus.post( new FMLNetworkEvent.ServerCustomPacketEvent( new NetHandlerPlayServer( sender ), received ) );
			}
		} );
	}

	/**
	 * A player with no paired client gets nothing. Otherwise the packet goes straight to the
	 * channel's own bus, not over a connection.
	 */
	public void sendTo( FMLProxyPacket packet, EntityPlayerMP player )
	{
		if( player.pairedClient != null )
		{
			m_bus.post( new FMLNetworkEvent.ClientCustomPacketEvent( transmit( packet ) ) );
		}
	}

	/**
	 * Posts one client event however many players there are. FML sends the packet to each
	 * connected player.
	 */
	public void sendToAll( FMLProxyPacket packet )
	{
		m_bus.post( new FMLNetworkEvent.ClientCustomPacketEvent( transmit( packet ) ) );
	}
}
