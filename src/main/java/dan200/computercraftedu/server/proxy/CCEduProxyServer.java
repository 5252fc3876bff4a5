/*
 * Answers false to isClient and returns null instead of a remote screen, so on this side there is
 * no screen object to hand out.
 */
package dan200.computercraftedu.server.proxy;

import dan200.computercraftedu.shared.proxy.CCEduProxyCommon;
import dan200.computercraftedu.shared.turtle.blocks.TileTurtleJunior;

import net.minecraft.entity.player.InventoryPlayer;

// The dedicated server's proxy: no screens.
public class CCEduProxyServer extends CCEduProxyCommon
{
	@Override
	public boolean isClient()
	{
		return false;
	}

	@Override
	protected Object getTurtleRemoteGUI( InventoryPlayer inventory, TileTurtleJunior turtle )
	{
		return null;
	}
}
