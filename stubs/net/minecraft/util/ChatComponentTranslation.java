// Stand-in for Minecraft's ChatComponentTranslation: a translation key.
package net.minecraft.util;

public class ChatComponentTranslation implements IChatComponent
{
	private final String m_key;

	public ChatComponentTranslation( String key )
	{
		m_key = key;
	}

	public String func_150268_i() { return m_key; }
}
