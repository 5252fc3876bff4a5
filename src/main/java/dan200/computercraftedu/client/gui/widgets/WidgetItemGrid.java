package dan200.computercraftedu.client.gui.widgets;

import dan200.computercraftedu.client.gui.GuiTurtleRemote;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * A grid of container slots, row-major from firstSlot. Cells are 18 px apart with the item 1 px
 * in; subclasses change the spacing and offset. A click on a cell goes to the screen's
 * fakeClickContainerSlot, Shift making it a shift-click.
 */
public class WidgetItemGrid extends WidgetContainer
{
	public static final ResourceLocation widgets = new ResourceLocation( "computercraftedu", "textures/gui/widgets.png" );

	protected static final RenderItem s_renderItem = new RenderItem();

	private Container m_container;
	private int m_firstSlot;
	private int m_gridWidth;
	private int m_gridHeight;
	private boolean m_drawBackground;
	private int m_cellSpacing;
	private int m_cellOffset;

	public WidgetItemGrid( int x, int y, Container container, int firstSlot, int width, int height, boolean drawBackground )
	{
		super( x, y, width * 18, height * 18 );
		m_container = container;
		m_firstSlot = firstSlot;
		m_gridWidth = width;
		m_gridHeight = height;
		m_drawBackground = drawBackground;
		m_cellSpacing = 18;
		m_cellOffset = 0;

		// The grid draws and clicks its slots itself, so the screen's own slot handling is kept off them
		for( int i = 0; i < width * height; ++i )
		{
			Slot slot = container.func_75139_a( firstSlot + i );
			slot.field_75223_e = -10000;
			slot.field_75221_f = -10000;
		}
	}

	// Cells are cellSpacing apart starting at offset; the 16 px item sits 1 px inside each cell
	protected void setCellLayout( int cellSpacing, int cellOffset )
	{
		m_cellSpacing = cellSpacing;
		m_cellOffset = cellOffset;
	}

	public int getGridWidth()
	{
		return m_gridWidth;
	}

	public int getGridHeight()
	{
		return m_gridHeight;
	}

	public int getVisibleGridHeight()
	{
		return m_gridHeight;
	}

	public int getScroll()
	{
		return 0;
	}

	// The grid index under a point in the parent's coordinates, or -1
	protected int getGridIndexAt( int mouseX, int mouseY )
	{
		int localX = mouseX - getXPosition() - m_cellOffset;
		int localY = mouseY - getYPosition() - m_cellOffset;
		if( localX >= 0 && localX < m_gridWidth * m_cellSpacing && localY >= 0 && localY < getVisibleGridHeight() * m_cellSpacing )
		{
			return ( localX / m_cellSpacing ) + ( localY / m_cellSpacing + getScroll() ) * m_gridWidth;
		}
		return -1;
	}

	@Override
	public void mouseClicked( int mouseX, int mouseY, int mouseButton )
	{
		super.mouseClicked( mouseX, mouseY, mouseButton );
		int index = getGridIndexAt( mouseX, mouseY );
		if( index >= 0 )
		{
			GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
			if( screen instanceof GuiTurtleRemote )
			{
				((GuiTurtleRemote)screen).fakeClickContainerSlot( m_firstSlot + index, mouseButton, GuiScreen.func_146272_n() ? 1 : 0 );
			}
		}
	}

	@Override
	public void draw( Minecraft mc, int xOrigin, int yOrigin, int mouseX, int mouseY )
	{
		int startX = xOrigin + getXPosition() + m_cellOffset;
		int startY = yOrigin + getYPosition() + m_cellOffset;
		int scroll = getScroll();
		for( int y = scroll; y < scroll + getVisibleGridHeight(); ++y )
		{
			for( int x = 0; x < m_gridWidth; ++x )
			{
				int cellX = startX + x * m_cellSpacing;
				int cellY = startY + ( y - scroll ) * m_cellSpacing;
				if( m_drawBackground )
				{
					GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
					mc.func_110434_K().func_110577_a( widgets );
					func_73729_b( cellX, cellY, 12, 0, 18, 18 );
				}
				ItemStack stack = m_container.func_75139_a( m_firstSlot + x + y * m_gridWidth ).func_75211_c();
				if( stack != null )
				{
					s_renderItem.func_82406_b( mc.field_71466_p, mc.func_110434_K(), stack, cellX + 1, cellY + 1 );
					s_renderItem.func_77021_b( mc.field_71466_p, mc.func_110434_K(), stack, cellX + 1, cellY + 1 );
				}
			}
		}
		super.draw( mc, xOrigin, yOrigin, mouseX, mouseY );
	}
}
