// Stand-in for Minecraft's NBTTagCompound: named tags in insertion order.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

public class NBTTagCompound extends NBTBase
{
	private Map<String, NBTBase> m_tags = new LinkedHashMap<String, NBTBase>();

	public void func_74782_a( String key, NBTBase tag ) { m_tags.put( key, tag ); }
	public void func_74774_a( String key, byte value ) { func_74782_a( key, new NBTTagByte( value ) ); }
	public void func_74777_a( String key, short value ) { func_74782_a( key, new NBTTagShort( value ) ); }
	public void func_74768_a( String key, int value ) { func_74782_a( key, new NBTTagInt( value ) ); }
	public void func_74778_a( String key, String value ) { func_74782_a( key, new NBTTagString( value ) ); }
	public void func_74757_a( String key, boolean value ) { func_74774_a( key, (byte)(value ? 1 : 0) ); }

	public boolean func_74764_b( String key ) { return m_tags.containsKey( key ); }
	public boolean func_150297_b( String key, int type ) { NBTBase t = m_tags.get( key ); return t != null && t.func_74732_a() == type; }
	public void func_82580_o( String key ) { m_tags.remove( key ); }
	public Set func_150296_c() { return m_tags.keySet(); }

	/**
	 * Only a byte tag is read here; other number tags give 0, whereas Minecraft converts any
	 * number tag.
	 */
	public byte func_74771_c( String key ) { NBTBase t = m_tags.get( key ); return t instanceof NBTTagByte ? ((NBTTagByte)t).func_150290_f() : 0; }
	/**
	 * An int tag gives 0 here, since the fallback reads only bytes, whereas Minecraft narrows it
	 * to a short.
	 */
	public short func_74765_d( String key ) { NBTBase t = m_tags.get( key ); return t instanceof NBTTagShort ? ((NBTTagShort)t).func_150289_e() : func_74771_c( key ); }
	public int func_74762_e( String key ) { NBTBase t = m_tags.get( key ); return t instanceof NBTTagInt ? ((NBTTagInt)t).func_150287_d() : func_74765_d( key ); }
	public boolean func_74767_n( String key ) { return func_74771_c( key ) != 0; }
	public String func_74779_i( String key ) { NBTBase t = m_tags.get( key ); return t instanceof NBTTagString ? ((NBTTagString)t).func_150285_a_() : ""; }
	public NBTTagCompound func_74775_l( String key ) { NBTBase t = m_tags.get( key ); return t instanceof NBTTagCompound ? (NBTTagCompound)t : new NBTTagCompound(); }
	public NBTTagList func_150295_c( String key, int type )
	{
		NBTBase t = m_tags.get( key );
		if( t instanceof NBTTagList && ( ((NBTTagList)t).func_74745_c() == 0 || ((NBTTagList)t).func_150303_d() == type ) ) return (NBTTagList)t;
		return new NBTTagList();
	}

	@Override public byte func_74732_a() { return 10; }

	@Override
	public NBTBase func_74737_b()
	{
		NBTTagCompound copy = new NBTTagCompound();
		for( Map.Entry<String, NBTBase> e : m_tags.entrySet() ) copy.m_tags.put( e.getKey(), e.getValue().func_74737_b() );
		return copy;
	}

	@Override
	void write( DataOutput out ) throws IOException
	{
		for( Map.Entry<String, NBTBase> e : m_tags.entrySet() )
		{
			out.writeByte( e.getValue().func_74732_a() );
			out.writeUTF( e.getKey() );
			e.getValue().write( out );
		}
		out.writeByte( 0 );
	}

	@Override
	void read( DataInput in ) throws IOException
	{
		m_tags.clear();
		byte type;
		while( ( type = in.readByte() ) != 0 )
		{
			String key = in.readUTF();
			NBTBase tag = create( type );
			tag.read( in );
			m_tags.put( key, tag );
		}
	}

	@Override Object value() { return m_tags; }
}
