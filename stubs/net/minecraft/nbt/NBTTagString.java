// Stand-in for Minecraft's NBTTagString.
package net.minecraft.nbt;

import java.io.*;

public class NBTTagString extends NBTBase
{
	private String m_value;

	/**
	 * Accepts null, unlike Minecraft, which throws IllegalArgumentException.
	 */
	public NBTTagString( String value ) { m_value = value; }
	public String func_150285_a_() { return m_value; }

	@Override public byte func_74732_a() { return 8; }
	@Override public NBTBase func_74737_b() { return new NBTTagString( m_value ); }
	@Override void write( DataOutput out ) throws IOException { out.writeUTF( m_value ); }
	@Override void read( DataInput in ) throws IOException { m_value = in.readUTF(); }
	@Override Object value() { return m_value; }
}
