// Stand-in for Minecraft's font: measures 6 px a character and draws nothing.
package net.minecraft.client.gui;

public class FontRenderer
{
	// "\u00a7x" formatting codes take no room
	public int func_78256_a( String text )
	{
		if( text == null )
		{
			return 0;
		}
		int width = 0;
		for( int i = 0; i < text.length(); ++i )
		{
			if( text.charAt( i ) == '\u00a7' && i + 1 < text.length() )
			{
				++i;
			}
			else
			{
				width += 6;
			}
		}
		return width;
	}

	public int func_78276_b( String text, int x, int y, int colour )
	{
		return x + func_78256_a( text );
	}
}
