// Stand-in for Forge's player interaction event, posted before a right or left click is handled.
package net.minecraftforge.event.entity.player;

import cpw.mods.fml.common.eventhandler.Cancelable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

@Cancelable
public class PlayerInteractEvent extends PlayerEvent
{
	public static enum Action
	{
		RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
	}

	public final Action action;
	public final World world;

	public PlayerInteractEvent( EntityPlayer player, Action action, World world )
	{
		super( player );
		this.action = action;
		this.world = world;
	}
}
