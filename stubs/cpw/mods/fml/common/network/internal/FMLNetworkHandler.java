// Stand-in for FML's GUI opening: the server container and the paired client's screen, in-process.
package cpw.mods.fml.common.network.internal;

import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.world.World;

public class FMLNetworkHandler
{
	public static void openGui( EntityPlayer player, Object mod, int id, World world, int x, int y, int z )
	{
		IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler( mod );
		if( handler == null )
		{
			return;
		}
		// The mod opens its GUIs on the server only
		EntityPlayerMP serverPlayer = (EntityPlayerMP)player;
		Container container = (Container)handler.getServerGuiElement( id, serverPlayer, world, x, y, z );
		if( container == null )
		{
			return;
		}

		// Close what is open on the server
		if( serverPlayer.field_71070_bA != serverPlayer.field_71069_bz )
		{
			serverPlayer.field_71070_bA.func_75134_a( serverPlayer );
			serverPlayer.field_71070_bA = serverPlayer.field_71069_bz;
		}

		// The client opens its screen first (its container becomes the client player's open one)
		EntityClientPlayerMP client = serverPlayer.pairedClient;
		if( client != null )
		{
			Object screen = handler.getClientGuiElement( id, client, client.field_70170_p, x, y, z );
			if( screen instanceof GuiScreen )
			{
				Minecraft.func_71410_x().func_147108_a( (GuiScreen)screen );
			}
		}

		serverPlayer.field_71070_bA = container;
		container.func_75132_a( serverPlayer );
	}
}
