package dan200.computercraftedu.shared.items;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;

// The turtle junior's item form.
public class ItemTurtleJunior extends ItemBlock
{
	public ItemTurtleJunior( Block block )
	{
		super( block );
	}
}
