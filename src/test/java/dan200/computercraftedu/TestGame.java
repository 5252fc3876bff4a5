// Test fixture (not a test): loads the mod once per JVM through the FML loader stand-in and starts a fresh
// game per call, with the host's entry points as methods. The config folder is seeded before the load with
// beginnersTurtlesNeedFuel=true (no fuel limit line), so every test runs with that value; a test that
// changes a config value restores it.
package dan200.computercraftedu;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.gameevent.InputEvent;
import dan200.computercraftedu.shared.turtle.blocks.TileTurtleJunior;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.main.Main;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class TestGame
{
	public static File s_configDir;

	public WorldServer serverWorld;
	public EntityPlayerMP player;
	public EntityClientPlayerMP clientPlayer;

	public static TestGame start()
	{
		try
		{
			if( s_configDir == null )
			{
				s_configDir = Files.createTempDirectory( "ccedu-config" ).toFile();
				Files.write( new File( s_configDir, "ComputerCraftEdu.cfg" ).toPath(), "general {\n    B:beginnersTurtlesNeedFuel=true\n}\n".getBytes( StandardCharsets.UTF_8 ) );
			}
			Main.loadMod( s_configDir );
			Main.newGame( Files.createTempDirectory( "ccedu-save" ).toFile(), "Alice" );
		}
		catch( IOException | ReflectiveOperationException e )
		{
			throw new RuntimeException( e );
		}
		TestGame game = new TestGame();
		game.serverWorld = Main.s_serverWorld;
		game.player = Main.s_player;
		game.clientPlayer = Minecraft.func_71410_x().field_71439_g;
		return game;
	}

	// A second player with no client
	public EntityPlayerMP addServerPlayer( String name )
	{
		return Main.addServerPlayer( name );
	}

	public TileTurtleJunior placeTurtle( int x, int y, int z )
	{
		Main.placeBlock( ComputerCraftEdu.Blocks.turtleJunior, x, y, z );
		return (TileTurtleJunior)serverWorld.func_147438_o( x, y, z );
	}

	public void useBlock( int x, int y, int z )
	{
		Main.useBlock( x, y, z );
	}

	// The server player's right-click in the air: the Forge event, then the held item's use
	public void rightClickAir()
	{
		if( !MinecraftForge.EVENT_BUS.post( new PlayerInteractEvent( player, PlayerInteractEvent.Action.RIGHT_CLICK_AIR, serverWorld ) ) )
		{
			ItemStack held = player.func_71045_bC();
			if( held != null )
			{
				ItemStack result = held.func_77973_b().func_77659_a( held, serverWorld, player );
				player.field_71071_by.field_70462_a[ player.field_71071_by.field_70461_c ] = ( result != null && result.field_77994_a > 0 ) ? result : null;
			}
		}
	}

	public void pickUp( EntityItem item )
	{
		item.func_70100_b_( player );
	}

	public void pressKey( KeyBinding key )
	{
		KeyBinding.func_74507_a( key.func_151463_i() );
		FMLCommonHandler.instance().bus().post( new InputEvent.KeyInputEvent() );
	}

	// A host tick: open server containers send their changes, then the screen updates
	public void tick()
	{
		FMLCommonHandler.instance().runOnServer( new Runnable()
		{
			@Override
			public void run()
			{
				for( Object entity : serverWorld.field_72996_f )
				{
					if( entity instanceof EntityPlayerMP )
					{
						( (EntityPlayerMP)entity ).field_71070_bA.func_75142_b();
					}
				}
			}
		} );
		if( screen() != null )
		{
			screen().func_73876_c();
		}
	}

	public GuiScreen screen()
	{
		return Minecraft.func_71410_x().field_71462_r;
	}

	public void stopServer()
	{
		Loader.instance().serverStopped();
	}
}
