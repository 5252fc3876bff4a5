/*
 * Lays out tabs from top to bottom at a 23 px pitch, each 24 px tall, so neighbouring tabs overlap
 * by one pixel. Each tab shows a background from the widgets texture and a 16 px icon inset by 4
 * px. getTabAt maps a point to a tab for both clicks and the hover tooltip; only a left click on a
 * tab other than the selected one changes the selection and notifies the listener. Hovering over
 * any tab shows its localised name.
 */
package dan200.computercraftedu.client.gui.widgets;

import dan200.computercraft.client.gui.widgets.Widget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * A column of tabs, one per image, 23 px each plus 1. A click selects a tab and tells the
 * listener; setSelectedTab does not.
 */
public class WidgetImageTabColumn extends Widget
{
	public static final ResourceLocation widgets = new ResourceLocation( "computercraftedu", "textures/gui/widgets.png" );

	private ResourceLocation[] m_images;
	private String[] m_unlocalisedNames;
	private ITabColumnListener m_listener;
	private int m_selectedTab;

	public WidgetImageTabColumn( int x, int y, ResourceLocation[] images, String[] unlocalisedNames, ITabColumnListener listener )
	{
		// Height is n*23+1: three tabs give 70 px, matching the last tab's 24 px box, which ends
		// at 2*23+24 = 70.
		super( x, y, 24, images.length * 23 + 1 );
		m_images = images;
		m_unlocalisedNames = unlocalisedNames;
		m_listener = listener;
		m_selectedTab = 0;
	}

	public int getSelectedTab()
	{
		return m_selectedTab;
	}

	public void setSelectedTab( int tab )
	{
		m_selectedTab = tab;
	}

	private int getTabAt( int mouseX, int mouseY )
	{
		int localX = mouseX - getXPosition();
		int localY = mouseY - getYPosition();
		if( localX >= 0 && localX < getWidth() && localY >= 0 && localY < getHeight() )
		{
			// The clamp covers the bottom pixel row: with three tabs, localY 69 gives 69/23 = 3,
			// which is clamped to 2.
			return Math.min( localY / 23, m_images.length - 1 );
		}
		return -1;
	}

	@Override
	public void mouseClicked( int mouseX, int mouseY, int mouseButton )
	{
		int tab = getTabAt( mouseX, mouseY );
		if( mouseButton == 0 && tab >= 0 && tab != m_selectedTab )
		{
			m_selectedTab = tab;
			if( m_listener != null )
			{
				m_listener.onSelectionChanged( this );
			}
		}
	}

	@Override
	public void draw( Minecraft mc, int xOrigin, int yOrigin, int mouseX, int mouseY )
	{
		int x = xOrigin + getXPosition();
		int y = yOrigin + getYPosition();
		for( int i = 0; i < m_images.length; ++i )
		{
			// Tab background, the selected one from the row below
			GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
			mc.func_110434_K().func_110577_a( widgets );
			// The selected tab's background is taken from v 24 and the others from v 0, both at u
			// 130.
			func_73729_b( x, y + i * 23, 130, ( i == m_selectedTab ) ? 24 : 0, 24, 24 );
			if( m_images[i] != null )
			{
				mc.func_110434_K().func_110577_a( m_images[i] );
				WidgetImage.drawFullImage( this, x + 4, y + i * 23 + 4, 16, 16 );
			}
		}
		int tab = getTabAt( mouseX, mouseY );
		if( tab >= 0 )
		{
			drawTooltip( new String[] { I18n.func_135052_a( m_unlocalisedNames[tab] ) }, xOrigin + mouseX, yOrigin + mouseY );
		}
	}
}
