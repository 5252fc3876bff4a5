/*
 * Draws the turtle's slots through the inherited item grid, starting at the container's first
 * turtle slot, then draws the selection frame on top of the finished grid on each draw call.
 */
package dan200.computercraftedu.client.gui.widgets;

import dan200.computercraftedu.shared.turtle.inventory.ContainerTurtleRemote;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

// The turtle's 4 x 4 inventory, with a frame on the turtle's selected slot
public class WidgetTurtleItemGrid extends WidgetItemGrid
{
	private ContainerTurtleRemote m_container;

	public WidgetTurtleItemGrid( int x, int y, ContainerTurtleRemote container )
	{
		super( x, y, container, ContainerTurtleRemote.FIRST_TURTLE_SLOT, 4, 4, true );
		m_container = container;
	}

	@Override
	public void draw( Minecraft mc, int xOrigin, int yOrigin, int mouseX, int mouseY )
	{
		super.draw( mc, xOrigin, yOrigin, mouseX, mouseY );
		int selected = m_container.getSelectedSlot();
		// A selected slot outside 0-15, such as -1, draws no frame.
		if( selected >= 0 && selected < 16 )
		{
			GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
			mc.func_110434_K().func_110577_a( widgets );
			// Slot 6 gives column 2 and row 1, so the offsets are 34 and 16: 2 px up and left of
			// the 18 px cell, letting the 22 px frame surround it.
			func_73729_b( xOrigin + getXPosition() + ( selected % 4 ) * 18 - 2, yOrigin + getYPosition() + ( selected / 4 ) * 18 - 2, 36, 40, 22, 22 );
		}
	}
}
