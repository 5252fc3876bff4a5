// Stand-in for Minecraft's launcher: loads the mod through the FML loader stand-in, starts a game with a
// server world, a client world and a paired player, places a turtle junior, uses it and prints what is open.
// TestGame boots through the same static methods.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import dan200.computercraft.ComputerCraft;
import dan200.computercraftedu.shared.turtle.inventory.ContainerTurtleRemote;
import java.io.File;
import java.util.UUID;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class Main
{
	public static final String MOD_CLASS = "dan200.computercraftedu.ComputerCraftEdu";
	public static final String MOD_ID = "ComputerCraftEdu";

	public static WorldServer s_serverWorld;
	public static EntityPlayerMP s_player;
	private static boolean s_loaded = false;

	// Loads the mod for the client side (which also runs the integrated server), once per process
	public static void loadMod( File configDir ) throws ReflectiveOperationException
	{
		if( !s_loaded )
		{
			s_loaded = true;
			Loader.instance().loadMod( Class.forName( MOD_CLASS ), Side.CLIENT, configDir );
		}
	}

	// Fresh server and client worlds, a server player paired with the client player, then the server starts
	public static void newGame( File saveDir, String playerName )
	{
		ComputerCraft.reset();
		new MinecraftServer();
		s_serverWorld = new WorldServer( saveDir );
		Minecraft mc = Minecraft.func_71410_x();
		mc.field_71462_r = null;
		mc.field_71441_e = new WorldClient();
		GuiScreen.s_shiftDown = false;

		s_player = addServerPlayer( playerName );
		EntityClientPlayerMP client = new EntityClientPlayerMP( mc.field_71441_e, s_player.func_146103_bH() );
		mc.field_71441_e.func_72838_d( client );
		client.pairedServer = s_player;
		s_player.pairedClient = client;
		mc.field_71439_g = client;
		mc.field_71451_h = client;

		Loader.instance().serverStarted();
	}

	public static EntityPlayerMP addServerPlayer( String name )
	{
		EntityPlayerMP player = new EntityPlayerMP( s_serverWorld, new GameProfile( UUID.nameUUIDFromBytes( name.getBytes() ), name ) );
		s_serverWorld.func_72838_d( player );
		return player;
	}

	// The client world mirrors the server's blocks, each with its own tile
	public static void placeBlock( Block block, int x, int y, int z )
	{
		s_serverWorld.func_147465_d( x, y, z, block, 0, 3 );
		Minecraft.func_71410_x().field_71441_e.func_147465_d( x, y, z, block, 0, 3 );
	}

	// A right-click on a block: the client handles it, then the server does on the click packet
	public static void useBlock( final int x, final int y, final int z )
	{
		EntityClientPlayerMP client = Minecraft.func_71410_x().field_71439_g;
		activate( client, x, y, z );
		FMLCommonHandler.instance().runOnServer( new Runnable()
		{
			@Override
			public void run()
			{
				activate( s_player, x, y, z );
			}
		} );
	}

	private static void activate( EntityPlayer player, int x, int y, int z )
	{
		World world = player.field_70170_p;
		if( !MinecraftForge.EVENT_BUS.post( new PlayerInteractEvent( player, PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK, world ) ) )
		{
			world.func_147439_a( x, y, z ).func_149727_a( world, x, y, z, player, 1, 0.5F, 0.5F, 0.5F );
		}
	}

	public static void main( String[] args ) throws Exception
	{
		loadMod( new File( "run/config" ) );
		newGame( new File( "run/saves/world" ), "Alice" );
		placeBlock( GameRegistry.findBlock( MOD_ID, "CC-TurtleJunior" ), 0, 64, 0 );
		useBlock( 0, 64, 0 );

		GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
		System.out.println( "Open screen: " + ( screen != null ? screen.getClass().getName() : "none" ) );
		if( s_player.field_71070_bA instanceof ContainerTurtleRemote )
		{
			ContainerTurtleRemote container = (ContainerTurtleRemote)s_player.field_71070_bA;
			System.out.println( "Server container: " + container.getClass().getName() );
			System.out.println( "Turtle: computer " + container.getComputer().getInstanceID() + " \"" + container.getComputer().getLabel() + "\", owner " + container.getTurtle().getOwnerName() );
			System.out.println( "Lock: " + container.getPlayerLockView( s_player ) + ", program state: " + container.getProgramState() );
		}
		if( Minecraft.func_71410_x().field_71439_g.field_71070_bA instanceof ContainerTurtleRemote )
		{
			ContainerTurtleRemote client = (ContainerTurtleRemote)Minecraft.func_71410_x().field_71439_g.field_71070_bA;
			System.out.println( "Client container: owner " + client.getOwner() + ", lock " + client.getLockView() + ", library " + client.getProgramLibrary().length + " programs" );
		}
		Loader.instance().serverStopped();
	}
}
