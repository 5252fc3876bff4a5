// Stand-in for Minecraft's NBTBase: the tag type ids and byte layout of named tags.
package net.minecraft.nbt;

import java.io.*;

public abstract class NBTBase
{
	public abstract byte func_74732_a();
	public abstract NBTBase func_74737_b();
	abstract void write( DataOutput out ) throws IOException;
	abstract void read( DataInput in ) throws IOException;
	abstract Object value();

	@Override public boolean equals( Object o ) { return o != null && o.getClass() == getClass() && value().equals( ((NBTBase)o).value() ); }
	@Override public int hashCode() { return value().hashCode(); }

	static NBTBase create( byte type ) throws IOException
	{
		switch( type )
		{
			case 1: return new NBTTagByte( (byte)0 );
			case 2: return new NBTTagShort( (short)0 );
			case 3: return new NBTTagInt( 0 );
			case 8: return new NBTTagString( "" );
			case 9: return new NBTTagList();
			case 10: return new NBTTagCompound();
			// Long, float, double and array types throw here, unlike Minecraft, which reads them.
			default: throw new IOException( "Unknown NBT type " + type );
		}
	}
}
