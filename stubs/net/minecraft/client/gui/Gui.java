// Stand-in for Minecraft's GUI drawing base: the draw helpers draw nothing.
package net.minecraft.client.gui;

public class Gui
{
	protected float field_73735_i = 0.0F;

	public static void func_73734_a( int left, int top, int right, int bottom, int colour )
	{
	}

	protected void func_73728_b( int x, int y1, int y2, int colour )
	{
	}

	public void func_73729_b( int x, int y, int u, int v, int width, int height )
	{
	}
}
