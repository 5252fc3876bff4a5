// Stand-in for the turtle-computer mod's main class: computer registries, op check and the label packet, in-process.
package dan200.computercraft;

import dan200.computercraft.shared.computer.core.ClientComputerRegistry;
import dan200.computercraft.shared.computer.core.ServerComputer;
import dan200.computercraft.shared.computer.core.ServerComputerRegistry;
import dan200.computercraft.shared.network.ComputerCraftPacket;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

public class ComputerCraft
{
	public static ServerComputerRegistry serverComputerRegistry = new ServerComputerRegistry();
	public static ClientComputerRegistry clientComputerRegistry = new ClientComputerRegistry();

	// Drops every computer, for a fresh game in tests
	public static void reset()
	{
		serverComputerRegistry = new ServerComputerRegistry();
		clientComputerRegistry = new ClientComputerRegistry();
	}

	public static boolean isPlayerOpped( EntityPlayer player )
	{
		MinecraftServer server = MinecraftServer.func_71276_C();
		return server != null && server.func_71203_ab().func_152596_g( player.func_146103_bH() );
	}

	public static boolean getGlobalCursorBlink()
	{
		return false;
	}

	// The host's network and server handling, in-process: packet 6 sets (or clears) a computer's label
	public static void sendToServer( ComputerCraftPacket packet )
	{
		if( packet.m_packetType == 6 )
		{
			ServerComputer computer = serverComputerRegistry.get( packet.m_dataInt[0] );
			if( computer != null )
			{
				computer.setLabel( ( packet.m_dataString != null && packet.m_dataString.length > 0 ) ? packet.m_dataString[0] : null );
			}
		}
	}
}
