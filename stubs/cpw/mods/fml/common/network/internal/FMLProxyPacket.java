// Stand-in for FML's custom payload packet: a channel name and its bytes.
package cpw.mods.fml.common.network.internal;

import io.netty.buffer.ByteBuf;

public class FMLProxyPacket
{
	private final ByteBuf m_payload;
	private final String m_channel;

	public FMLProxyPacket( ByteBuf payload, String channel )
	{
		m_payload = payload;
		m_channel = channel;
	}

	public ByteBuf payload()
	{
		return m_payload;
	}

	public String channel()
	{
		return m_channel;
	}
}
