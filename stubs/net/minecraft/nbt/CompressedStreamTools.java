// Stand-in for Minecraft's CompressedStreamTools: a root compound as a named tag, uncompressed.
package net.minecraft.nbt;

import java.io.*;

public class CompressedStreamTools
{
	public static void func_74800_a( NBTTagCompound tag, DataOutput out ) throws IOException
	{
		out.writeByte( 10 );
		out.writeUTF( "" );
		tag.write( out );
	}

	public static NBTTagCompound func_74794_a( DataInput in ) throws IOException
	{
		if( in.readByte() != 10 ) throw new IOException( "Root tag must be a compound" );
		in.readUTF();
		NBTTagCompound tag = new NBTTagCompound();
		tag.read( in );
		return tag;
	}

	public static void func_74795_b( NBTTagCompound tag, File file ) throws IOException
	{
		// Creates missing parent folders, unlike Minecraft, where a missing folder makes the file
		// stream throw.
		if( file.getParentFile() != null ) file.getParentFile().mkdirs();
		try( DataOutputStream out = new DataOutputStream( new FileOutputStream( file ) ) ) { func_74800_a( tag, out ); }
	}

	// Null when the file is missing
	public static NBTTagCompound func_74797_a( File file ) throws IOException
	{
		if( !file.exists() ) return null;
		try( DataInputStream in = new DataInputStream( new FileInputStream( file ) ) ) { return func_74794_a( in ); }
	}
}
