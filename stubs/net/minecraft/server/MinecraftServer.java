// Stand-in for Minecraft's MinecraftServer: the running server and its ops.
package net.minecraft.server;

import net.minecraft.server.management.ServerConfigurationManager;

public class MinecraftServer
{
	private static MinecraftServer s_server;
	private final ServerConfigurationManager m_configurationManager = new ServerConfigurationManager();

	public MinecraftServer() { s_server = this; }

	public static MinecraftServer func_71276_C() { return s_server; }
	public ServerConfigurationManager func_71203_ab() { return m_configurationManager; }
}
