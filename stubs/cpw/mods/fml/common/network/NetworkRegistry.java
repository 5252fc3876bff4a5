// Stand-in for FML's network registry: channels and each mod's GUI handler.
package cpw.mods.fml.common.network;

import java.util.HashMap;
import java.util.Map;

public enum NetworkRegistry
{
	INSTANCE;

	private final Map<Object, IGuiHandler> m_guiHandlers = new HashMap<Object, IGuiHandler>();

	public FMLEventChannel newEventDrivenChannel( String name )
	{
		return new FMLEventChannel( name );
	}

	public void registerGuiHandler( Object mod, IGuiHandler handler )
	{
		m_guiHandlers.put( mod, handler );
	}

	public IGuiHandler getGuiHandler( Object mod )
	{
		return m_guiHandlers.get( mod );
	}
}
