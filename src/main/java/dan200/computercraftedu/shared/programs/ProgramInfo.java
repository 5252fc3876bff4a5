/*
 * An immutable pair of a program's title and its content type, one row of a library listing.
 */
package dan200.computercraftedu.shared.programs;

// One entry of a program library listing.
public class ProgramInfo
{
	private final String m_title;
	private final ProgramContentType m_type;

	public ProgramInfo( String title, ProgramContentType type )
	{
		m_title = title;
		m_type = type;
	}

	public String getTitle()
	{
		return m_title;
	}

	public ProgramContentType getPrimaryContentType()
	{
		return m_type;
	}
}
