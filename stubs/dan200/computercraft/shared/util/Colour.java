// Stand-in for the turtle-computer mod's dye colours, in Minecraft's dye order (ordinals travel in packets).
package dan200.computercraft.shared.util;

public enum Colour
{
	Black( 0x1e1b1b ),
	Red( 0xb3312c ),
	Green( 0x3b511a ),
	Brown( 0x51301a ),
	Blue( 0x253192 ),
	Purple( 0x7b2fbe ),
	Cyan( 0x287697 ),
	LightGrey( 0xababab ),
	Grey( 0x434343 ),
	Pink( 0xd88198 ),
	Lime( 0x41cd34 ),
	Yellow( 0xdecf2a ),
	LightBlue( 0x6689d3 ),
	Magenta( 0xc354cd ),
	Orange( 0xeb8844 ),
	White( 0xf0f0f0 );

	private final int m_rgb;

	Colour( int rgb )
	{
		m_rgb = rgb;
	}

	// null for -1 (no colour) or any other value out of range
	public static Colour fromInt( int colour )
	{
		return ( colour >= 0 && colour < values().length ) ? values()[ colour ] : null;
	}

	public Colour getNext()
	{
		return values()[ ( ordinal() + 1 ) % values().length ];
	}

	public Colour getPrevious()
	{
		return values()[ ( ordinal() + values().length - 1 ) % values().length ];
	}

	// 0xRRGGBB
	public int getRGB()
	{
		return m_rgb;
	}
}
