// Stand-in for FML's ByteBuf helpers: varint-prefixed UTF-8 strings and NBT tags as real bytes.
package cpw.mods.fml.common.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

public class ByteBufUtils
{
	private static final Charset UTF8 = Charset.forName( "UTF-8" );

	private static void writeVarInt( ByteBuf to, int value )
	{
		while( ( value & ~0x7F ) != 0 )
		{
			to.writeByte( ( value & 0x7F ) | 0x80 );
			value >>>= 7;
		}
		to.writeByte( value );
	}

	/**
	 * Keeps reading seven-bit groups as long as the high bit is set, with no limit on their count.
	 * FML's varint reader takes a maximum size and rejects a longer varint.
	 */
	private static int readVarInt( ByteBuf from )
	{
		int value = 0;
		int shift = 0;
		byte b;
		do
		{
			b = from.readByte();
			value |= ( b & 0x7F ) << shift;
			shift += 7;
		}
		while( ( b & 0x80 ) != 0 );
		return value;
	}

	public static void writeUTF8String( ByteBuf to, String string )
	{
		byte[] bytes = string.getBytes( UTF8 );
		writeVarInt( to, bytes.length );
		to.writeBytes( bytes );
	}

	public static String readUTF8String( ByteBuf from )
	{
		byte[] bytes = new byte[ readVarInt( from ) ];
		from.readBytes( bytes );
		return new String( bytes, UTF8 );
	}

	// A null tag is one false byte
	public static void writeTag( ByteBuf to, NBTTagCompound tag )
	{
		to.writeBoolean( tag != null );
		if( tag != null )
		{
			try
			{
				CompressedStreamTools.func_74800_a( tag, new ByteBufOutputStream( to ) );
			}
			catch( IOException e )
			{
				throw new RuntimeException( e );
			}
		}
	}

	public static NBTTagCompound readTag( ByteBuf from )
	{
		if( !from.readBoolean() )
		{
			return null;
		}
		try
		{
			return CompressedStreamTools.func_74794_a( new ByteBufInputStream( from ) );
		}
		catch( IOException e )
		{
			throw new RuntimeException( e );
		}
	}
}
