// Stand-in for Minecraft's TileEntity: world, position and NBT.
package net.minecraft.tileentity;

import java.util.*;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class TileEntity
{
	private static final Map<Class, String> s_classToName = new HashMap<Class, String>();

	public World field_145850_b;
	public int field_145851_c, field_145848_d, field_145849_e;

	public static void func_145826_a( Class tileClass, String id ) { s_classToName.put( tileClass, id ); }

	public void func_145839_a( NBTTagCompound nbt )
	{
		field_145851_c = nbt.func_74762_e( "x" );
		field_145848_d = nbt.func_74762_e( "y" );
		field_145849_e = nbt.func_74762_e( "z" );
	}

	public void func_145841_b( NBTTagCompound nbt )
	{
		String id = s_classToName.get( getClass() );
		if( id == null ) throw new RuntimeException( getClass() + " is missing a mapping" );
		nbt.func_74778_a( "id", id );
		nbt.func_74768_a( "x", field_145851_c );
		nbt.func_74768_a( "y", field_145848_d );
		nbt.func_74768_a( "z", field_145849_e );
	}

	public World func_145831_w() { return field_145850_b; }
	public void func_145834_a( World world ) { field_145850_b = world; }
	/**
	 * markDirty does nothing here, while Minecraft's marks the chunk as changed so the tile gets
	 * saved.
	 */
	public void func_70296_d() { }
}
