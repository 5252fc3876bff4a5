// Stand-in for the turtle-computer mod's network packet: a type and its data.
package dan200.computercraft.shared.network;

public class ComputerCraftPacket
{
	public int m_packetType;
	public int[] m_dataInt;
	public String[] m_dataString;
}
