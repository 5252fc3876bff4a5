// Stand-in for Minecraft's screen: size and init on display; input and drawing hooks do nothing, the clipboard is empty.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui
{
	// Host state tests may set: whether Shift is held
	public static boolean s_shiftDown = false;

	public Minecraft field_146297_k;
	public int field_146294_l;
	public int field_146295_m;

	public void func_146280_a( Minecraft mc, int width, int height )
	{
		field_146297_k = mc;
		field_146294_l = width;
		field_146295_m = height;
		func_73866_w_();
	}

	public void func_73866_w_()
	{
	}

	public void func_73876_c()
	{
	}

	protected void func_73869_a( char typedChar, int keyCode )
	{
	}

	protected void func_73864_a( int x, int y, int button )
	{
	}

	public void func_146274_d()
	{
	}

	public void func_146282_l()
	{
	}

	public void func_73863_a( int mouseX, int mouseY, float partialTicks )
	{
	}

	public void func_146276_q_()
	{
	}

	public void func_146281_b()
	{
	}

	public static String func_146277_j()
	{
		return "";
	}

	public static boolean func_146272_n()
	{
		return s_shiftDown;
	}
}
