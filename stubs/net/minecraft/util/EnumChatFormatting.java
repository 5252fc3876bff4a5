// Stand-in for Minecraft's EnumChatFormatting: the formatting codes the code uses.
package net.minecraft.util;

public enum EnumChatFormatting
{
	RED( 'c' ), YELLOW( 'e' );

	private final char m_code;

	EnumChatFormatting( char code ) { m_code = code; }

	@Override public String toString() { return "\u00a7" + m_code; }
}
