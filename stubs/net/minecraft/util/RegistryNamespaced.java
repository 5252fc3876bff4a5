// Stand-in for Minecraft's RegistryNamespaced: objects by name and by numeric id.
package net.minecraft.util;

import com.google.common.collect.*;

public class RegistryNamespaced
{
	private final BiMap<String, Object> m_byName = HashBiMap.create();
	private final BiMap<Integer, Object> m_byId = HashBiMap.create();

	/**
	 * Unlike Minecraft, names without a domain get no "minecraft:" prefix.
	 */
	public void func_148756_a( int id, String name, Object object )
	{
		m_byName.forcePut( name, object );
		m_byId.forcePut( id, object );
	}

	public Object func_82594_a( String name ) { return m_byName.get( name ); }
	public Object func_148754_a( int id ) { return m_byId.get( id ); }
	public int func_148757_b( Object object ) { Integer id = m_byId.inverse().get( object ); return id != null ? id : -1; }
}
