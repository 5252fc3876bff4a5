// Stand-in for Minecraft's EntityLivingBase.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity
{
	/**
	 * Sets no attributes or health, unlike Minecraft.
	 */
	public EntityLivingBase( World world ) { super( world ); }
}
