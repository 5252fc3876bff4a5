// Stand-in for FML's common handler: the FML event bus and the side the current code runs for.
package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.relauncher.Side;

public class FMLCommonHandler
{
	private static final FMLCommonHandler s_instance = new FMLCommonHandler();

	private final EventBus m_bus = new EventBus();
	private Side m_side = Side.CLIENT;
	private int m_serverDepth = 0;

	public static FMLCommonHandler instance()
	{
		return s_instance;
	}

	public EventBus bus()
	{
		return m_bus;
	}

	public void setSide( Side side )
	{
		m_side = side;
	}

	// SERVER while the host runs server work (lifecycle events, server-bound packets, server ticks)
	public Side getEffectiveSide()
	{
		return ( m_serverDepth > 0 || m_side == Side.SERVER ) ? Side.SERVER : Side.CLIENT;
	}

	public void runOnServer( Runnable work )
	{
		m_serverDepth++;
		try
		{
			work.run();
		}
		finally
		{
			m_serverDepth--;
		}
	}
}
