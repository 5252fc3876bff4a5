// Stand-in for Minecraft's Entity: world, position, life and Forge's extended properties.
package net.minecraft.entity;

import java.util.*;
import net.minecraft.world.World;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.EntityEvent;

public abstract class Entity
{
	public World field_70170_p;
	public double field_70165_t, field_70163_u, field_70161_v; // position
	public double field_70159_w, field_70181_x, field_70179_y; // motion
	public float field_70177_z, field_70125_A; // yaw, pitch
	public boolean field_70128_L;

	private final Map<String, IExtendedEntityProperties> m_extendedProperties = new LinkedHashMap<String, IExtendedEntityProperties>();

	public Entity( World world )
	{
		field_70170_p = world;
		MinecraftForge.EVENT_BUS.post( new EntityEvent.EntityConstructing( this ) );
	}

	public String registerExtendedProperties( String identifier, IExtendedEntityProperties properties )
	{
		// A repeated identifier overwrites the earlier properties here; Forge instead stores the
		// second under the identifier with a number appended, and returns that.
		m_extendedProperties.put( identifier, properties );
		properties.init( this, field_70170_p );
		return identifier;
	}

	public IExtendedEntityProperties getExtendedProperties( String identifier ) { return m_extendedProperties.get( identifier ); }

	public void func_70106_y() { field_70128_L = true; }
	public boolean func_70089_S() { return !field_70128_L; }
	public World func_130014_f_() { return field_70170_p; }
	public float func_70047_e() { return 0.0F; }
}
