// Stand-in for FML's pre-initialisation event: where the mod's config file lives.
package cpw.mods.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent
{
	private final File m_configDir;
	private final String m_modId;

	public FMLPreInitializationEvent( File configDir, String modId )
	{
		m_configDir = configDir;
		m_modId = modId;
	}

	public File getSuggestedConfigurationFile()
	{
		return new File( m_configDir, m_modId + ".cfg" );
	}
}
