// Stand-in for Minecraft's World: blocks, tile entities and entities.
package net.minecraft.world;

import java.util.*;
import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.storage.ISaveHandler;

public abstract class World
{
	public final boolean field_72995_K;
	public List field_72996_f = new ArrayList();
	protected ISaveHandler field_73019_z;

	private final Map<ChunkCoordinates, Block> m_blocks = new HashMap<ChunkCoordinates, Block>();
	private final Map<ChunkCoordinates, TileEntity> m_tiles = new HashMap<ChunkCoordinates, TileEntity>();

	protected World( boolean isRemote ) { field_72995_K = isRemote; }

	// Air is Blocks.field_150350_a, never null
	public Block func_147439_a( int x, int y, int z ) { Block b = m_blocks.get( new ChunkCoordinates( x, y, z ) ); return b != null ? b : Blocks.field_150350_a; }

	// Places the block with a new tile entity of its own, when it provides one
	public boolean func_147465_d( int x, int y, int z, Block block, int meta, int flags )
	{
		// Flags are ignored, meta is not stored and true is always returned, while Minecraft's
		// stores meta, updates per the flags and can fail.
		ChunkCoordinates pos = new ChunkCoordinates( x, y, z );
		m_blocks.put( pos, block );
		m_tiles.remove( pos );
		if( block instanceof ITileEntityProvider )
		{
			TileEntity tile = ((ITileEntityProvider)block).func_149915_a( this, meta );
			tile.func_145834_a( this );
			tile.field_145851_c = x;
			tile.field_145848_d = y;
			tile.field_145849_e = z;
			m_tiles.put( pos, tile );
		}
		return true;
	}

	public TileEntity func_147438_o( int x, int y, int z ) { return m_tiles.get( new ChunkCoordinates( x, y, z ) ); }

	public boolean func_72838_d( Entity entity ) { entity.field_70170_p = this; return field_72996_f.add( entity ); }

	public void func_72900_e( Entity entity ) { entity.func_70106_y(); field_72996_f.remove( entity ); }

	/**
	 * No sound plays, while Minecraft's passes it to the world's listeners.
	 */
	public void func_72956_a( Entity entity, String sound, float volume, float pitch ) { }

	public ISaveHandler func_72860_G() { return field_73019_z; }
}
