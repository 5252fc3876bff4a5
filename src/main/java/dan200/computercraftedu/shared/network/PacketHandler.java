package dan200.computercraftedu.shared.network;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.FMLNetworkEvent;

import dan200.computercraftedu.ComputerCraftEdu;

import net.minecraft.network.NetHandlerPlayServer;

// Receives the mod's channel on the server and hands each packet, with its sender, to the mod.
public class PacketHandler
{
	@SubscribeEvent
	public void onServerPacket( FMLNetworkEvent.ServerCustomPacketEvent event )
	{
		ComputerCraftEduPacket packet = new ComputerCraftEduPacket();
		packet.fromBytes( event.packet.payload() );
		ComputerCraftEdu.handlePacket( packet, ((NetHandlerPlayServer)event.handler).field_147369_b );
	}
}
