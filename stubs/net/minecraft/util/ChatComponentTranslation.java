// Stand-in for Minecraft's ChatComponentTranslation: a translation key and arguments.
package net.minecraft.util;

public class ChatComponentTranslation implements IChatComponent
{
	private final String m_key;
	private final Object[] m_args;

	public ChatComponentTranslation( String key, Object... args )
	{
		m_key = key;
		m_args = args;
	}

	public String func_150268_i() { return m_key; }

	@Override public String func_150260_c() { return StatCollector.func_74837_a( m_key, m_args ); }
	@Override public String toString() { return func_150260_c(); }
}
