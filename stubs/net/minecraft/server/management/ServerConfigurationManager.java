// Stand-in for Minecraft's ServerConfigurationManager: the server's ops, by name.
package net.minecraft.server.management;

import java.util.*;
import com.mojang.authlib.GameProfile;

public class ServerConfigurationManager
{
	private final Set<String> m_ops = new HashSet<String>();

	public boolean func_152596_g( GameProfile profile ) { return m_ops.contains( profile.getName() ); }
	public void func_152605_a( GameProfile profile ) { m_ops.add( profile.getName() ); }
}
