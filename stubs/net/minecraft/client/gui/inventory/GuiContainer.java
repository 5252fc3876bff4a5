// Stand-in for Minecraft's container screen: slot clicks run on the client container and, as the host's
// click packet, on the paired server player's open container.
package net.minecraft.client.gui.inventory;

import cpw.mods.fml.common.FMLCommonHandler;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import org.lwjgl.input.Keyboard;

public abstract class GuiContainer extends GuiScreen
{
	public Container field_147002_h;
	protected int field_146999_f = 176;
	protected int field_147000_g = 166;
	protected int field_147003_i;
	protected int field_147009_r;

	public GuiContainer( Container container )
	{
		field_147002_h = container;
	}

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		field_146297_k.field_71439_g.field_71070_bA = field_147002_h;
		field_147003_i = ( field_146294_l - field_146999_f ) / 2;
		field_147009_r = ( field_146295_m - field_147000_g ) / 2;
	}

	@Override
	public void func_73863_a( int mouseX, int mouseY, float partialTicks )
	{
		// Only the background and the two layer hooks run here; Minecraft's screen also draws the
		// slots, the held stack and tooltips.
		func_146276_q_();
		func_146976_a( partialTicks, mouseX, mouseY );
		func_146979_b( mouseX, mouseY );
	}

	protected abstract void func_146976_a( float partialTicks, int mouseX, int mouseY );

	protected void func_146979_b( int mouseX, int mouseY )
	{
	}

	/**
	 * Draws no tooltip here, unlike Minecraft's screen.
	 */
	protected void func_146285_a( ItemStack stack, int mouseX, int mouseY )
	{
	}

	// A left or right click on a slot picks or places; with Shift it moves the stack; outside the screen it is -999
	@Override
	protected void func_73864_a( int x, int y, int button )
	{
		super.func_73864_a( x, y, button );
		// Middle clicks and drags are dropped here; Minecraft's screen handles both.
		if( button != 0 && button != 1 )
		{
			return;
		}
		Slot slot = null;
		for( Object o : field_147002_h.field_75151_b )
		{
			Slot candidate = (Slot)o;
			int sx = x - field_147003_i - candidate.field_75223_e;
			int sy = y - field_147009_r - candidate.field_75221_f;
			if( sx >= -1 && sx < 17 && sy >= -1 && sy < 17 )
			{
				slot = candidate;
				break;
			}
		}
		boolean outside = x < field_147003_i || y < field_147009_r || x >= field_147003_i + field_146999_f || y >= field_147009_r + field_147000_g;
		int slotNum = outside ? -999 : ( slot != null ? slot.field_75222_d : -1 );
		if( slotNum != -1 )
		{
			int clickType = ( slotNum == -999 ) ? 4 : ( func_146272_n() ? 1 : 0 );
			func_146984_a( slot, slotNum, button, clickType );
		}
	}

	protected void func_146984_a( Slot slot, int slotNum, final int button, final int clickType )
	{
		if( slot != null )
		{
			slotNum = slot.field_75222_d;
		}
		final int clicked = slotNum;
		field_147002_h.func_75144_a( clicked, button, clickType, field_146297_k.field_71439_g );
		final EntityPlayerMP server = field_146297_k.field_71439_g.pairedServer;
		if( server != null )
		{
			FMLCommonHandler.instance().runOnServer( new Runnable()
			{
				@Override
				public void run()
				{
					server.field_71070_bA.func_75144_a( clicked, button, clickType, server );
					server.field_71070_bA.func_75142_b();
				}
			} );
		}
	}

	@Override
	protected void func_73869_a( char typedChar, int keyCode )
	{
		// Number keys do nothing here; Minecraft's screen also swaps the hovered slot with a
		// hotbar slot on them.
		if( keyCode == Keyboard.KEY_ESCAPE || keyCode == field_146297_k.field_71474_y.field_151445_Q.func_151463_i() )
		{
			field_146297_k.field_71439_g.func_71053_j();
		}
	}

	@Override
	public void func_146281_b()
	{
		if( field_146297_k.field_71439_g != null )
		{
			field_147002_h.func_75134_a( field_146297_k.field_71439_g );
		}
	}
}
