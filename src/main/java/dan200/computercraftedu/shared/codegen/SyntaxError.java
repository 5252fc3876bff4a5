package dan200.computercraftedu.shared.codegen;

import net.minecraft.util.StatCollector;

/**
 * A fault in a program: the cells at fault and a message, kept as a lang key
 * (gui.computercraftedu:syntax.<name>) and translated when asked for.
 */
public class SyntaxError
{
	private final Range m_range;
	private final String m_name;

	public SyntaxError( Range range, String name )
	{
		m_range = range;
		m_name = name;
	}

	public Range getRange()
	{
		return m_range;
	}

	public String getName()
	{
		return m_name;
	}

	public String getMessage()
	{
		return StatCollector.func_74838_a( "gui.computercraftedu:syntax." + m_name );
	}
}
