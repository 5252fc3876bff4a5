package dan200.computercraftedu.shared.codegen;

/**
 * A run of code grid cells. The "lines" are grid indices (0-263) and the end is exclusive.
 */
public class Range
{
	private final int m_startLine;
	private final int m_endLine;

	public Range( int startLine, int endLine )
	{
		m_startLine = startLine;
		m_endLine = endLine;
	}

	public int getStartLine()
	{
		return m_startLine;
	}

	public int getEndLine()
	{
		return m_endLine;
	}
}
