// Stand-in for FML's game registry: blocks, items and tile entities under "<modid>:<name>" in Minecraft's registries.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.Loader;
import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.tileentity.TileEntity;

public class GameRegistry
{
	/**
	 * Ids come from these two counters, blocks upward from 256 and items upward from 4096, not
	 * from FML's own id allocation.
	 */
	private static int s_nextBlockId = 256;
	private static int s_nextItemId = 4096;

	private static String fullName( String name )
	{
		return Loader.instance().activeModId() + ":" + name;
	}

	public static Item registerItem( Item item, String name )
	{
		Item.field_150901_e.func_148756_a( s_nextItemId++, fullName( name ), item );
		return item;
	}

	public static Block registerBlock( Block block, String name )
	{
		return registerBlock( block, ItemBlock.class, name );
	}

	// The block's item form is built by reflection and shares the block's id and name, as in Minecraft
	public static Block registerBlock( Block block, Class<? extends ItemBlock> itemClass, String name )
	{
		int id = s_nextBlockId++;
		Block.field_149771_c.func_148756_a( id, fullName( name ), block );
		try
		{
			ItemBlock item = itemClass.getConstructor( Block.class ).newInstance( block );
			Item.field_150901_e.func_148756_a( id, fullName( name ), item );
		}
		catch( ReflectiveOperationException e )
		{
			throw new RuntimeException( e );
		}
		return block;
	}

	public static void registerTileEntity( Class<? extends TileEntity> tileClass, String id )
	{
		TileEntity.func_145826_a( tileClass, id );
	}

	public static Item findItem( String modId, String name )
	{
		return (Item)Item.field_150901_e.func_82594_a( modId + ":" + name );
	}

	public static Block findBlock( String modId, String name )
	{
		return (Block)Block.field_149771_c.func_82594_a( modId + ":" + name );
	}
}
