// Stand-in for Forge's configuration file: "category {" blocks of "T:name=value" lines, read and written as text.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configuration
{
	private final File m_file;
	private final Map<String, Map<String, Property>> m_categories = new LinkedHashMap<String, Map<String, Property>>();

	public Configuration( File file )
	{
		// Forge's loads the file on construction, but this one reads it only when load is called.
		m_file = file;
	}

	public void load()
	{
		if( !m_file.exists() )
		{
			return;
		}
		try
		{
			Map<String, Property> category = null;
			for( String line : Files.readAllLines( m_file.toPath(), StandardCharsets.UTF_8 ) )
			{
				line = line.trim();
				int eq = line.indexOf( '=' );
				if( line.endsWith( "{" ) )
				{
					category = category( line.substring( 0, line.length() - 1 ).trim() );
				}
				else if( line.equals( "}" ) )
				{
					category = null;
				}
				else if( category != null && !line.startsWith( "#" ) && eq > 2 && line.charAt( 1 ) == ':' )
				{
					// Names are taken as written, quotes included, and "<" lists are not read,
					// while Forge strips quotes from names and reads lists.
					String name = line.substring( 2, eq );
					category.put( name, new Property( name, line.substring( eq + 1 ), line.charAt( 0 ) ) );
				}
			}
		}
		catch( IOException e )
		{
			throw new RuntimeException( "Cannot read " + m_file, e );
		}
	}

	private Map<String, Property> category( String name )
	{
		if( !m_categories.containsKey( name ) )
		{
			m_categories.put( name, new LinkedHashMap<String, Property>() );
		}
		return m_categories.get( name );
	}

	private Property get( String categoryName, String key, String defaultValue, char type )
	{
		Map<String, Property> category = category( categoryName );
		if( !category.containsKey( key ) )
		{
			category.put( key, new Property( key, defaultValue, type ) );
		}
		return category.get( key );
	}

	public Property get( String category, String key, boolean defaultValue )
	{
		return get( category, key, Boolean.toString( defaultValue ), 'B' );
	}

	public Property get( String category, String key, int defaultValue )
	{
		return get( category, key, Integer.toString( defaultValue ), 'I' );
	}

	public void save()
	{
		List<String> lines = new ArrayList<String>();
		lines.add( "# Configuration file" );
		for( Map.Entry<String, Map<String, Property>> category : m_categories.entrySet() )
		{
			lines.add( "" );
			lines.add( category.getKey() + " {" );
			for( Property property : category.getValue().values() )
			{
				if( property.comment != null )
				{
					lines.add( "    # " + property.comment );
				}
				lines.add( "    " + property.getType() + ":" + property.getName() + "=" + property.getString() );
			}
			lines.add( "}" );
		}
		try
		{
			if( m_file.getParentFile() != null )
			{
				m_file.getParentFile().mkdirs();
			}
			Files.write( m_file.toPath(), lines, StandardCharsets.UTF_8 );
		}
		catch( IOException e )
		{
			throw new RuntimeException( "Cannot write " + m_file, e );
		}
	}
}
