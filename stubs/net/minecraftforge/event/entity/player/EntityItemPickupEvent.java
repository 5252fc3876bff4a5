// Stand-in for Forge's item pickup event, posted when a player walks over an item entity.
package net.minecraftforge.event.entity.player;

import cpw.mods.fml.common.eventhandler.Cancelable;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;

@Cancelable
public class EntityItemPickupEvent extends PlayerEvent
{
	public final EntityItem item;

	public EntityItemPickupEvent( EntityPlayer player, EntityItem item )
	{
		super( player );
		this.item = item;
	}
}
