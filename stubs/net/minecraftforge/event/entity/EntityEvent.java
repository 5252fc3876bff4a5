// Stand-in for Forge's entity events; EntityConstructing is posted from the entity's constructor.
package net.minecraftforge.event.entity;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.entity.Entity;

public class EntityEvent extends Event
{
	public final Entity entity;

	public EntityEvent( Entity entity )
	{
		this.entity = entity;
	}

	public static class EntityConstructing extends EntityEvent
	{
		public EntityConstructing( Entity entity )
		{
			super( entity );
		}
	}
}
