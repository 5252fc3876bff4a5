// Stand-in for Minecraft's NBTTagShort.
package net.minecraft.nbt;

import java.io.*;

public class NBTTagShort extends NBTBase
{
	private short m_value;

	public NBTTagShort( short value ) { m_value = value; }
	public short func_150289_e() { return m_value; }

	@Override public byte func_74732_a() { return 2; }
	@Override public NBTBase func_74737_b() { return new NBTTagShort( m_value ); }
	@Override void write( DataOutput out ) throws IOException { out.writeShort( m_value ); }
	@Override void read( DataInput in ) throws IOException { m_value = in.readShort(); }
	@Override Object value() { return m_value; }
}
