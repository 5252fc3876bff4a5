// Stand-in for Forge's config property: a typed value kept as text, with a comment.
package net.minecraftforge.common.config;

public class Property
{
	public String comment;
	private final String m_name;
	private final char m_type;
	private String m_value;

	Property( String name, String value, char type )
	{
		m_name = name;
		m_value = value;
		m_type = type;
	}

	public String getName()
	{
		return m_name;
	}

	char getType()
	{
		return m_type;
	}

	public String getString()
	{
		return m_value;
	}

	public boolean getBoolean( boolean defaultValue )
	{
		if( "true".equalsIgnoreCase( m_value ) ) return true;
		if( "false".equalsIgnoreCase( m_value ) ) return false;
		return defaultValue;
	}

	public int getInt( int defaultValue )
	{
		try
		{
			// Trims first, unlike Forge, so " 5" gives 5 here but the default there.
			return Integer.parseInt( m_value.trim() );
		}
		catch( NumberFormatException e )
		{
			return defaultValue;
		}
	}
}
