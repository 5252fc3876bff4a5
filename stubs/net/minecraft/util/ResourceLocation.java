// Stand-in for Minecraft's ResourceLocation: a "domain:path" name.
package net.minecraft.util;

public class ResourceLocation
{
	private final String m_domain;
	private final String m_path;

	/**
	 * Keeps a null or empty domain as is, where Minecraft substitutes minecraft.
	 */
	public ResourceLocation( String domain, String path )
	{
		m_domain = domain;
		m_path = path;
	}

	public String func_110624_b() { return m_domain; }
	public String func_110623_a() { return m_path; }

	@Override public boolean equals( Object o ) { return o instanceof ResourceLocation && toString().equals( o.toString() ); }
	@Override public int hashCode() { return toString().hashCode(); }
	@Override public String toString() { return m_domain + ":" + m_path; }
}
