// Stand-in for Minecraft's NBTTagList: tags of one type in order.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

public class NBTTagList extends NBTBase
{
	private List<NBTBase> m_tags = new ArrayList<NBTBase>();
	private byte m_type = 0;

	public void func_74742_a( NBTBase tag )
	{
		if( m_type == 0 ) m_type = tag.func_74732_a();
		if( m_type == tag.func_74732_a() ) m_tags.add( tag ); // the host drops tags of another type
	}

	public NBTTagCompound func_150305_b( int i )
	{
		NBTBase t = ( i >= 0 && i < m_tags.size() ) ? m_tags.get( i ) : null;
		return t instanceof NBTTagCompound ? (NBTTagCompound)t : new NBTTagCompound();
	}

	public int func_74745_c() { return m_tags.size(); }
	public int func_150303_d() { return m_type; }

	@Override public byte func_74732_a() { return 9; }

	@Override
	public NBTBase func_74737_b()
	{
		NBTTagList copy = new NBTTagList();
		copy.m_type = m_type;
		for( NBTBase t : m_tags ) copy.m_tags.add( t.func_74737_b() );
		return copy;
	}

	@Override
	void write( DataOutput out ) throws IOException
	{
		out.writeByte( m_type );
		out.writeInt( m_tags.size() );
		for( NBTBase t : m_tags ) t.write( out );
	}

	/**
	 * Sets no nesting depth limit, unlike Minecraft's reader, which throws when tags nest too
	 * deep.
	 */
	@Override
	void read( DataInput in ) throws IOException
	{
		m_tags.clear();
		m_type = in.readByte();
		int count = in.readInt();
		for( int i = 0; i < count; ++i )
		{
			NBTBase t = create( m_type );
			t.read( in );
			m_tags.add( t );
		}
	}

	@Override Object value() { return m_tags; }
}
