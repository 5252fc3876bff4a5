// Stand-in for Minecraft's StatCollector: reads every assets/*/lang/en_US.lang in the classpath.
package net.minecraft.util;

import java.io.*;
import java.net.URL;
import java.util.*;

public class StatCollector
{
	private static Map<String, String> s_table;

	public static String func_74838_a( String key )
	{
		String value = table().get( key );
		return value != null ? value : key;
	}

	/**
	 * A bad format throws here, while Minecraft's returns "Format error: " followed by the
	 * pattern.
	 */
	public static String func_74837_a( String key, Object... args ) { return String.format( func_74838_a( key ), args ); }

	private static synchronized Map<String, String> table()
	{
		if( s_table == null )
		{
			s_table = new HashMap<String, String>();
			try
			{
				Enumeration<URL> roots = StatCollector.class.getClassLoader().getResources( "assets" );
				while( roots.hasMoreElements() )
				{
					URL url = roots.nextElement();
					if( "file".equals( url.getProtocol() ) )
					{
						File[] domains = new File( url.toURI() ).listFiles();
						for( File domain : domains != null ? domains : new File[0] )
						{
							File lang = new File( domain, "lang/en_US.lang" );
							if( lang.isFile() ) load( new FileInputStream( lang ) );
						}
					}
				}
			}
			catch( Exception e ) { throw new RuntimeException( "Could not read the lang files", e ); }
		}
		return s_table;
	}

	private static void load( InputStream in ) throws IOException
	{
		try( BufferedReader reader = new BufferedReader( new InputStreamReader( in, "UTF-8" ) ) )
		{
			String line;
			while( ( line = reader.readLine() ) != null )
			{
				int eq = line.indexOf( '=' );
				if( !line.startsWith( "#" ) && eq > 0 ) s_table.put( line.substring( 0, eq ), line.substring( eq + 1 ) );
			}
		}
	}
}
