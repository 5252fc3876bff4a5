package dan200.computercraftedu.shared.turtle.core;

import net.minecraft.util.ResourceLocation;

// The fixed list of trinkets a turtle junior can wear: the overlay the turtle draws and the icon the remote shows.
public class TurtleOverlays
{
	private static final String[] s_names = { "bow_tie", "crown", "flower", "hat" };
	private static final ResourceLocation[] s_overlays = new ResourceLocation[ s_names.length ];
	private static final ResourceLocation[] s_icons = new ResourceLocation[ s_names.length ];

	static
	{
		for( int i = 0; i < s_names.length; ++i )
		{
			s_overlays[ i ] = new ResourceLocation( "computercraftedu", "textures/models/overlay_" + s_names[ i ] + ".png" );
			s_icons[ i ] = new ResourceLocation( "computercraftedu", "textures/gui/trinket_" + s_names[ i ] + ".png" );
		}
	}

	public static int getCount()
	{
		return s_names.length;
	}

	// null for -1 (no trinket)
	public static ResourceLocation get( int index )
	{
		return ( index >= 0 && index < s_overlays.length ) ? s_overlays[ index ] : null;
	}

	public static ResourceLocation getIcon( int index )
	{
		return ( index >= 0 && index < s_icons.length ) ? s_icons[ index ] : null;
	}

	// -1 for none or an overlay not in the list
	public static int lookup( ResourceLocation overlay )
	{
		for( int i = 0; overlay != null && i < s_overlays.length; ++i )
		{
			if( s_overlays[ i ].equals( overlay ) )
			{
				return i;
			}
		}
		return -1;
	}
}
