package dan200.computercraftedu.shared.codegen;

import java.util.EnumSet;

import net.minecraft.util.StatCollector;

/**
 * Icons that fit the cells of a range: required where the program needs them, optional where
 * they may go. The message names the first category (gui.computercraftedu:syntax.category.<name>)
 * and is worded for a mouse click or for the Tab key.
 */
public class SyntaxSuggestion
{
	private final Range m_range;
	private final EnumSet<IconCategory> m_suggestions;
	private final boolean m_required;

	public SyntaxSuggestion( Range range, EnumSet<IconCategory> suggestions, boolean required )
	{
		m_range = range;
		m_suggestions = suggestions;
		m_required = required;
	}

	public Range getRange()
	{
		return m_range;
	}

	public EnumSet<IconCategory> getSuggestions()
	{
		return m_suggestions;
	}

	public boolean isRequired()
	{
		return m_required;
	}

	public String getMessage( boolean keyboard )
	{
		String what = StatCollector.func_74838_a( "gui.computercraftedu:syntax.category." + m_suggestions.iterator().next().name() );
		String key = "gui.computercraftedu:syntax." + ( m_required ? "required" : "optional" ) + ( keyboard ? "_tab" : "_click" );
		return StatCollector.func_74837_a( key, what );
	}
}
