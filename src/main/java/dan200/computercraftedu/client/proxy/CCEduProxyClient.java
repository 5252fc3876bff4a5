/*
 * Init runs the common setup, then creates two rebindable key bindings in one category (R opens
 * the remote, G drops it), registers them, and puts this proxy on the FML event bus. From then on
 * onKeyInput receives each key event, checks both bindings and calls the matching ComputerCraftEdu
 * action for the client's player. The remote screen handed out here is a GuiTurtleRemote.
 */
package dan200.computercraftedu.client.proxy;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.InputEvent;

import dan200.computercraftedu.ComputerCraftEdu;
import dan200.computercraftedu.client.gui.GuiTurtleRemote;
import dan200.computercraftedu.shared.proxy.CCEduProxyCommon;
import dan200.computercraftedu.shared.turtle.blocks.TileTurtleJunior;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.InventoryPlayer;

import org.lwjgl.input.Keyboard;

// The client's proxy: the remote screen and the remote's keys.
public class CCEduProxyClient extends CCEduProxyCommon
{
	public static class KeyBindings
	{
		/**
		 * Both stay null until init runs, so onKeyInput relies on init having been called first.
		 */
		public static KeyBinding OpenTurtleRemote;
		public static KeyBinding DropTurtleRemote;
	}

	@Override
	public void init()
	{
		super.init();
		KeyBindings.OpenTurtleRemote = new KeyBinding( "gui.computercraftedu:key.open_remote", Keyboard.KEY_R, "gui.computercraftedu:key.category" );
		KeyBindings.DropTurtleRemote = new KeyBinding( "gui.computercraftedu:key.drop_remote", Keyboard.KEY_G, "gui.computercraftedu:key.category" );
		ClientRegistry.registerKeyBinding( KeyBindings.OpenTurtleRemote );
		ClientRegistry.registerKeyBinding( KeyBindings.DropTurtleRemote );
		// Without this registration the subscribed onKeyInput is never called.
		FMLCommonHandler.instance().bus().register( this );
	}

	@Override
	public boolean isClient()
	{
		return true;
	}

	@Override
	protected Object getTurtleRemoteGUI( InventoryPlayer inventory, TileTurtleJunior turtle )
	{
		return new GuiTurtleRemote( inventory, turtle );
	}

	@SubscribeEvent
	public void onKeyInput( InputEvent.KeyInputEvent event )
	{
		Minecraft mc = Minecraft.func_71410_x();
		// The two bindings are checked independently, so a single key event can trigger both
		// actions.
		if( KeyBindings.OpenTurtleRemote.func_151468_f() )
		{
			ComputerCraftEdu.openTurtleRemoteGUI( mc.field_71439_g );
		}
		if( KeyBindings.DropTurtleRemote.func_151468_f() )
		{
			ComputerCraftEdu.dropTurtleRemote( mc.field_71439_g );
		}
	}
}
