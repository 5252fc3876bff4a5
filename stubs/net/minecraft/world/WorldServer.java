// Stand-in for Minecraft's WorldServer: the server's world, saved under a folder.
package net.minecraft.world;

import java.io.File;
import net.minecraft.world.storage.ISaveHandler;

public class WorldServer extends World
{
	public WorldServer( final File saveDir )
	{
		super( false );
		field_73019_z = new ISaveHandler()
		{
			@Override public File func_75765_b() { return saveDir; }
		};
	}
}
