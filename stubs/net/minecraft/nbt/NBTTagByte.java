// Stand-in for Minecraft's NBTTagByte.
package net.minecraft.nbt;

import java.io.*;

public class NBTTagByte extends NBTBase
{
	private byte m_value;

	public NBTTagByte( byte value ) { m_value = value; }
	public byte func_150290_f() { return m_value; }

	@Override public byte func_74732_a() { return 1; }
	@Override public NBTBase func_74737_b() { return new NBTTagByte( m_value ); }
	@Override void write( DataOutput out ) throws IOException { out.writeByte( m_value ); }
	@Override void read( DataInput in ) throws IOException { m_value = in.readByte(); }
	@Override Object value() { return m_value; }
}
