// Stand-in for Minecraft's NBTTagInt.
package net.minecraft.nbt;

import java.io.*;

public class NBTTagInt extends NBTBase
{
	private int m_value;

	public NBTTagInt( int value ) { m_value = value; }
	public int func_150287_d() { return m_value; }

	@Override public byte func_74732_a() { return 3; }
	@Override public NBTBase func_74737_b() { return new NBTTagInt( m_value ); }
	@Override void write( DataOutput out ) throws IOException { out.writeInt( m_value ); }
	@Override void read( DataInput in ) throws IOException { m_value = in.readInt(); }
	@Override Object value() { return m_value; }
}
