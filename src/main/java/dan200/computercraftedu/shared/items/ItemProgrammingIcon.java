package dan200.computercraftedu.shared.items;

import dan200.computercraftedu.ComputerCraftEdu;
import dan200.computercraftedu.shared.codegen.IconCategory;

import java.util.EnumSet;

import net.minecraft.item.Item;

/**
 * An icon of the visual programming language, placed in a program's code grid. Its categories
 * tell the syntax checker and the toolbox what it may be used as.
 */
public class ItemProgrammingIcon extends Item
{
	private final String m_name;
	private final EnumSet<IconCategory> m_categories;

	public ItemProgrammingIcon( String name, int maxStackSize, IconCategory... categories )
	{
		m_name = name;
		m_categories = EnumSet.noneOf( IconCategory.class );
		for( IconCategory category : categories )
		{
			m_categories.add( category );
		}
		func_77625_d( maxStackSize );
		func_77655_b( "computercraftedu:" + name );
		func_111206_d( "computercraftedu:" + name );
		func_77637_a( ComputerCraftEdu.creativeTab );
	}

	public String getItemName()
	{
		return m_name;
	}

	public EnumSet<IconCategory> getCategories()
	{
		return EnumSet.copyOf( m_categories );
	}
}
