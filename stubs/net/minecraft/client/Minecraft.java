// Stand-in for Minecraft's client: the client player and world, the open screen, settings, font and textures.
package net.minecraft.client;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.EntityLivingBase;

public class Minecraft
{
	private static final Minecraft s_instance = new Minecraft();

	public EntityClientPlayerMP field_71439_g;
	public WorldClient field_71441_e;
	public GuiScreen field_71462_r;
	public EntityLivingBase field_71451_h;
	public GameSettings field_71474_y = new GameSettings();
	public FontRenderer field_71466_p = new FontRenderer();
	public int field_71443_c = 854;
	public int field_71440_d = 480;
	private final TextureManager m_textureManager = new TextureManager();

	public static Minecraft func_71410_x()
	{
		return s_instance;
	}

	public TextureManager func_110434_K()
	{
		return m_textureManager;
	}

	// Closes the open screen and shows the new one at the GUI scale of 2 that an 854x480 window gets
	public void func_147108_a( GuiScreen screen )
	{
		GuiScreen old = field_71462_r;
		field_71462_r = null;
		if( old != null )
		{
			old.func_146281_b();
		}
		field_71462_r = screen;
		if( screen != null )
		{
			screen.func_146280_a( this, field_71443_c / 2, field_71440_d / 2 );
		}
	}
}
