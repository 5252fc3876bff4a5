/*
 * Serializes one mod message to a byte buffer and back as a type byte, a counted int array, a
 * counted string array and an optional NBT tag, always in that order. toBytes and fromBytes must
 * walk the same sequence, or every field after the first mismatch is misread. A count of -1 stands
 * for a null array, so null and empty arrays come back as different values.
 */
package dan200.computercraftedu.shared.network;

import cpw.mods.fml.common.network.ByteBufUtils;

import io.netty.buffer.ByteBuf;

import net.minecraft.nbt.NBTTagCompound;

// A packet on the mod's channel: a type, ints, strings and an optional tag.
public class ComputerCraftEduPacket
{
	public int m_packetType;
	public int[] m_dataInt;
	public String[] m_dataString;
	public NBTTagCompound m_dataNBT;

	public void toBytes( ByteBuf buffer )
	{
		// writeByte keeps only the low 8 bits and readByte sign-extends them, so the type must lie
		// in -128..127 to survive; 200, for example, reads back as -56.
		buffer.writeByte( m_packetType );
		buffer.writeInt( m_dataInt != null ? m_dataInt.length : -1 );
		for( int i = 0; m_dataInt != null && i < m_dataInt.length; ++i )
		{
			buffer.writeInt( m_dataInt[ i ] );
		}
		buffer.writeInt( m_dataString != null ? m_dataString.length : -1 );
		for( int i = 0; m_dataString != null && i < m_dataString.length; ++i )
		{
			// A presence flag comes before each string, so a null entry reads back as null and not
			// as an empty string.
			buffer.writeBoolean( m_dataString[ i ] != null );
			if( m_dataString[ i ] != null )
			{
				ByteBufUtils.writeUTF8String( buffer, m_dataString[ i ] );
			}
		}
		buffer.writeBoolean( m_dataNBT != null );
		if( m_dataNBT != null )
		{
			ByteBufUtils.writeTag( buffer, m_dataNBT );
		}
	}

	public void fromBytes( ByteBuf buffer )
	{
		m_packetType = buffer.readByte();
		int nInts = buffer.readInt();
		// A negative count gives a null array, and the loop below then runs zero times.
		m_dataInt = ( nInts >= 0 ) ? new int[ nInts ] : null;
		for( int i = 0; i < nInts; ++i )
		{
			m_dataInt[ i ] = buffer.readInt();
		}
		int nStrings = buffer.readInt();
		m_dataString = ( nStrings >= 0 ) ? new String[ nStrings ] : null;
		for( int i = 0; i < nStrings; ++i )
		{
			m_dataString[ i ] = buffer.readBoolean() ? ByteBufUtils.readUTF8String( buffer ) : null;
		}
		m_dataNBT = buffer.readBoolean() ? ByteBufUtils.readTag( buffer ) : null;
	}
}
