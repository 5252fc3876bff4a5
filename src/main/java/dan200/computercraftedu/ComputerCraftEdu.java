/*
 * Wires the ComputerCraftEdu mod into the game and holds its shared static state. preInit reads
 * the two Beginner's Turtle fuel settings from the config, opens the "CCEdu" event channel with a
 * PacketHandler, then hands off to the sided proxy; init only forwards to the proxy. handlePacket
 * is the server-side dispatcher for remote-control packets. Most of its cases act on the turtle
 * behind a ContainerTurtleRemote held in player.field_71070_bA, gated by that container's
 * TurtleLockView for the player. openTurtleRemoteGUI and dropTurtleRemote run on both sides: on
 * the client they only send a packet type that handlePacket routes back into them on the server.
 */
package dan200.computercraftedu;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;
import cpw.mods.fml.common.event.FMLServerStoppedEvent;
import cpw.mods.fml.common.network.FMLEventChannel;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;
import cpw.mods.fml.relauncher.Side;

import dan200.computercraft.ComputerCraft;
import dan200.computercraft.shared.computer.core.ServerComputer;
import dan200.computercraft.shared.turtle.blocks.BlockTurtle;
import dan200.computercraft.shared.turtle.core.TurtleBrain;
import dan200.computercraftedu.compat.edu.BlockPermission;
import dan200.computercraftedu.shared.items.ItemComment;
import dan200.computercraftedu.shared.items.ItemExportedProgramDisk;
import dan200.computercraftedu.shared.items.ItemNumber;
import dan200.computercraftedu.shared.items.ItemProgramDisk;
import dan200.computercraftedu.shared.items.ItemProgrammingIcon;
import dan200.computercraftedu.shared.items.ItemTurtleRemote;
import dan200.computercraftedu.shared.items.ItemVariable;
import dan200.computercraftedu.shared.network.ComputerCraftEduPacket;
import dan200.computercraftedu.shared.network.PacketHandler;
import dan200.computercraftedu.shared.player.PlayerRemoteProperties;
import dan200.computercraftedu.shared.programs.ProgramContentType;
import dan200.computercraftedu.shared.programs.UserProgramLibrary;
import dan200.computercraftedu.shared.proxy.ICCEduProxy;
import dan200.computercraftedu.shared.turtle.blocks.BlockTurtleJunior;
import dan200.computercraftedu.shared.turtle.core.ITurtleJuniorAccess;
import dan200.computercraftedu.shared.turtle.core.TurtleOverlays;
import dan200.computercraftedu.shared.turtle.inventory.ContainerTurtleRemote;
import dan200.computercraftedu.shared.turtle.inventory.CreativeTabComputerCraftEdu;
import dan200.computercraftedu.shared.turtle.inventory.CustomGuiInteraction;
import dan200.computercraftedu.shared.turtle.inventory.TurtleLockView;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;

/**
 * The ComputerCraft dependency is pinned to the same version string that getVersion returns, so
 * the two must be changed together. "after:mcedu" only orders loading and does not make that mod
 * required.
 */
@Mod( modid = "ComputerCraftEdu", name = "ComputerCraftEdu", version = "1.74pr21", dependencies = "required-after:ComputerCraft@1.74pr21;after:mcedu" )
public class ComputerCraftEdu
{
	// GUI IDs
	public static final int turtleRemoteGUIID = 104;

	// Config file controlled stuff
	public static boolean beginnersTurtlesNeedFuel = false;
	/**
	 * This is only the default. preInit overwrites it with the configured value, or writes this
	 * value to the file when the key is absent.
	 */
	public static int beginnersTurtleFuelLimit = 100000;

	// The size of the in-game terminal for the Junior Turtle
    public static final int terminalWidth_turtleJunior = 35;
    public static final int terminalHeight_turtleJunior = 21;
	
	// Tab
    public static CreativeTabComputerCraftEdu creativeTab;

    // The event channel
    public static FMLEventChannel networkEventChannel;
	
	// Static initialisers
    @Mod.Instance("ComputerCraftEdu")
    public static ComputerCraftEdu instance;

	/**
	 * FML fills this with the client or server class named here, depending on the side. Both
	 * lifecycle handlers below simply forward to it.
	 */
	@SidedProxy( clientSide="dan200.computercraftedu.client.proxy.CCEduProxyClient", serverSide="dan200.computercraftedu.server.proxy.CCEduProxyServer" )
	public static ICCEduProxy proxy;
	
	// Event handlers
	@Mod.EventHandler
    public void preInit( FMLPreInitializationEvent event )
    {
        // Load config
        Configuration config = new Configuration( event.getSuggestedConfigurationFile() );
        // The file is loaded before any get call, so values already on disk win over the static
        // defaults passed to get.
        config.load();

        // Load. Since we loaded the config from file, we need to use it to reset the value.
		Property prop;
		// The current static value is the default for get, so a missing key is created with false
		// and the field keeps false.
		prop = config.get( "general", "beginnersTurtlesNeedFuel", beginnersTurtlesNeedFuel );
        prop.comment = "Set whether Beginner's Turtles require fuel to move";
        beginnersTurtlesNeedFuel = prop.getBoolean( beginnersTurtlesNeedFuel );
        // Same pattern as above. With no entry in the file, the key is written as 100000 and the
        // field stays 100000.
        prop = config.get( "general", "beginnersTurtleFuelLimit", beginnersTurtleFuelLimit );
        prop.comment = "The fuel limit for Beginner's Turtles";
        beginnersTurtleFuelLimit = prop.getInt( beginnersTurtleFuelLimit );
        
        // Save
        config.save();

	    // Various
		networkEventChannel = NetworkRegistry.INSTANCE.newEventDrivenChannel( "CCEdu" );
		// The channel name must stay identical to the one encode puts on outgoing packets, or the
		// two sides will not see each other's packets.
		networkEventChannel.register( new PacketHandler() );
		
		// This runs only after the config fields and the network channel are set, so proxy code
		// that reads either sees final values.
		proxy.preInit();
    }
    
    @Mod.EventHandler
    public void init( FMLInitializationEvent event )
    {    
		proxy.init();
    }

    @Mod.EventHandler
    public void onServerStart( FMLServerStartedEvent event )
    {
		// The cache is reset both when a server starts and when it stops, so cached user programs
		// are not carried from one server session into the next.
		if( FMLCommonHandler.instance().getEffectiveSide() == Side.SERVER )
		{
			UserProgramLibrary.resetLibraryCache();
		}
    }

    @Mod.EventHandler
    public void onServerStopped( FMLServerStoppedEvent event )
    {
		if( FMLCommonHandler.instance().getEffectiveSide() == Side.SERVER )
		{
			UserProgramLibrary.resetLibraryCache();
		}
    }
    
    // Networking stuff
	private static FMLProxyPacket encode( ComputerCraftEduPacket packet )
	{
		// Each send gets a fresh unpooled buffer. The packet serialises itself with toBytes, and
		// the result is wrapped under the "CCEdu" channel name.
		ByteBuf buffer = Unpooled.buffer();
        packet.toBytes( buffer );
		return new FMLProxyPacket( buffer, "CCEdu" );
	}
	
	// Implementation
	public static String getVersion()
	{
		// This must match the version in the @Mod annotation.
		return "1.74pr21";
	}
	
	public static boolean isTurtle( Block block )
	{
		// Returns false for null. Otherwise it is true only for BlockTurtle or a subclass of it.
		return block != null && block instanceof BlockTurtle;
	}
	
	public static boolean isPlayerOpped( EntityPlayer player )
	{
		// Delegates to ComputerCraft's own operator check. handlePacket uses it so an operator can
		// unlock a turtle locked by someone else.
		return ComputerCraft.isPlayerOpped( player );
	}
	
	public static void sendToPlayer( EntityPlayer player, ComputerCraftEduPacket packet )
	{
		// The cast means the caller must pass a server-side player object. Any other EntityPlayer
		// throws ClassCastException.
		networkEventChannel.sendTo( encode(packet), (EntityPlayerMP)player );
	}
	
	public static void sendToAllPlayers( ComputerCraftEduPacket packet )
	{
		networkEventChannel.sendToAll( encode(packet) );
	}

	public static void sendToServer( ComputerCraftEduPacket packet )
	{
		networkEventChannel.sendToServer( encode(packet) );
	}
	
	/**
	 * Dispatches on m_packetType; types 4 to 16 are handled and any other value does nothing. Each
	 * case reads its arguments from m_dataInt, m_dataString or m_dataNBT at fixed indices that the
	 * sender must fill in.
	 */
	public static void handlePacket( ComputerCraftEduPacket packet, EntityPlayer player )
	{
		// Only handle packets on the server
    	if( player.field_70170_p.field_72995_K )
    	{
            // This early return means the switch below only ever runs on the server side.
            return;
    	}
		
    	// Server receiving packets from the client
		switch( packet.m_packetType )
		{
			// openTurtleRemoteGUI sends this same type from the client, so the call here takes its
			// server branch.
			case 4:
			{
				// Open remote GUI
				openTurtleRemoteGUI( player );
				break;
			}
			// dropTurtleRemote sends type 5 from its client branch, and this call performs the
			// server-side drop.
			case 5:
			{
				// Drop remote
				dropTurtleRemote( player );
				break;
			}
			// There is no lock check here, so any player with the remote GUI open can recolour the
			// turtle whatever its lock state.
			case 6:
			{
				// Set turtle colour (pressed a button on the remote)
				int colourInt = packet.m_dataInt[0];
				if( player.field_71070_bA instanceof ContainerTurtleRemote )
				{
					ContainerTurtleRemote container = (ContainerTurtleRemote)player.field_71070_bA;
					ITurtleJuniorAccess turtle = container.getTurtle();
					turtle.setDyeColour( colourInt );
				}
				break;
			}
			// Locking succeeds only from the Unlocked view. The player's name is set as owner
			// before the lock flag, and a turtle already locked by anyone is left untouched.
			case 7:
			{
				// Lock the turtle to user (pressed the lock button)
				if( player.field_71070_bA instanceof ContainerTurtleRemote )
				{
					ContainerTurtleRemote container = (ContainerTurtleRemote)player.field_71070_bA;
					ITurtleJuniorAccess turtle = container.getTurtle();
					if( container.getPlayerLockView( player ) == TurtleLockView.Unlocked )
					{
				        turtle.setOwnerName( player.func_146103_bH().getName() );
						turtle.setLocked( true );
					}
				}
				break;
			}
			// Either the owner (LockedByUs) or an opped player may unlock. The owner name is not
			// cleared, only the locked flag.
			case 8:
			{
				// Unlock the turtle (pressed the unlock button)
				if( player.field_71070_bA instanceof ContainerTurtleRemote )
				{
					ContainerTurtleRemote container = (ContainerTurtleRemote)player.field_71070_bA;
					ITurtleJuniorAccess turtle = container.getTurtle();
					if( container.getPlayerLockView( player ) == TurtleLockView.LockedByUs || isPlayerOpped( player ) )
					{
						turtle.setLocked( false );
					}
				}
				break;
			}
			// Only LockedByAnother blocks this, so the owner and players of an unlocked turtle may
			// both select programs. The index is passed on unchecked.
			case 9:
			{
				// Select a turtle program
				int programIndex = packet.m_dataInt[0];
				if( player.field_71070_bA instanceof ContainerTurtleRemote )
				{
					ContainerTurtleRemote container = (ContainerTurtleRemote)player.field_71070_bA;
					ITurtleJuniorAccess turtle = container.getTurtle();
					if( container.getPlayerLockView( player ) != TurtleLockView.LockedByAnother )
					{
						turtle.selectProgram( programIndex );
					}
				}
				break;
			}
			// Same lock rule as selection. The index and the new name go straight to the turtle.
			case 10:
			{
				// Rename the program
				int programIndex = packet.m_dataInt[0];
				String newName = packet.m_dataString[0];
				if( player.field_71070_bA instanceof ContainerTurtleRemote )
				{
					ContainerTurtleRemote container = (ContainerTurtleRemote)player.field_71070_bA;
					ITurtleJuniorAccess turtle = container.getTurtle();
					if( container.getPlayerLockView( player ) != TurtleLockView.LockedByAnother )
					{
						turtle.renameProgram( programIndex, newName );
					}
				}
				break;
			}
			// The type index is checked against the enum bounds before use. For example, if
			// ProgramContentType had 3 values, 3 or -1 would end the case. A second int above 0
			// requests selection, while 0 or below only creates the program. A negative index
			// returned by createProgram is treated as failure and is not selected.
			case 11:
			{
				// Create a new turtle program
				String name = packet.m_dataString[0];
				if( packet.m_dataInt[0] < 0 || packet.m_dataInt[0] >= ProgramContentType.values().length )
				{
					break;
				}
				ProgramContentType type = ProgramContentType.values()[ packet.m_dataInt[0] ];
				boolean select = (packet.m_dataInt[1] > 0);
				if( player.field_71070_bA instanceof ContainerTurtleRemote )
				{
					ContainerTurtleRemote container = (ContainerTurtleRemote)player.field_71070_bA;
					ITurtleJuniorAccess turtle = container.getTurtle();
					if( container.getPlayerLockView( player ) != TurtleLockView.LockedByAnother )
					{
						int programIndex = turtle.createProgram( type, name );
						if( select && ( programIndex >= 0 ) )
						{
							turtle.selectProgram( programIndex );
						}
					}
				}
				break;
			}
			// Same lock rule as the other program edits, with the index passed on unchecked.
			case 12:
			{
				// Delete a turtle program
				int programIndex = packet.m_dataInt[0];
				if( player.field_71070_bA instanceof ContainerTurtleRemote )
				{
					ContainerTurtleRemote container = (ContainerTurtleRemote)player.field_71070_bA;
					ITurtleJuniorAccess turtle = container.getTurtle();
					if( container.getPlayerLockView( player ) != TurtleLockView.LockedByAnother )
					{
						turtle.deleteProgram( programIndex );
					}
				}
				break;
			}
			// A null NBT payload yields a null stack, which clears the given program slot. The
			// stack is built before the container check, whether or not it is used.
			case 13:
			{
				// Update the turtle slots as they've been changed
				int slot = packet.m_dataInt[0];
				ItemStack stack = (packet.m_dataNBT != null) ? ItemStack.func_77949_a( packet.m_dataNBT ) : null;
				if( player.field_71070_bA instanceof ContainerTurtleRemote )
				{
					ContainerTurtleRemote container = (ContainerTurtleRemote)player.field_71070_bA;
					if( container.getPlayerLockView( player ) != TurtleLockView.LockedByAnother )
					{
						container.setStackInProgramSlot( slot, stack );
					}
				}
				break;
			}
			// The action index is bounds-checked against CustomGuiInteraction before the lookup.
			// No lock view is checked here, so the container's customGuiInteraction decides what
			// is allowed.
			case 14:
			{
				int slotNum = packet.m_dataInt[0];
				if( packet.m_dataInt[1] < 0 || packet.m_dataInt[1] >= CustomGuiInteraction.values().length )
				{
					break;
				}
				CustomGuiInteraction action = CustomGuiInteraction.values()[ packet.m_dataInt[1] ];
				if( player.field_71070_bA instanceof ContainerTurtleRemote )
				{
					ContainerTurtleRemote container = (ContainerTurtleRemote)player.field_71070_bA;
					container.customGuiInteraction( slotNum, action );
				}
				break;
			}
			// There is no lock check. After the export, func_71053_j is called on the player.
			case 15:
			{
				int slotNum = packet.m_dataInt[0];
				if( player.field_71070_bA instanceof ContainerTurtleRemote )
				{
					ContainerTurtleRemote container = (ContainerTurtleRemote)player.field_71070_bA;
					ITurtleJuniorAccess turtle = container.getTurtle();
					turtle.exportProgramToPlayerInventory( slotNum, player );
					player.func_71053_j();
				}
				break;
			}
			// The turtle is cast to TurtleBrain, so the container's turtle must be one or a
			// ClassCastException follows. The overlay number goes straight to TurtleOverlays.get.
			case 16:
			{
				int overlayNum = packet.m_dataInt[0];
				if( player.field_71070_bA instanceof ContainerTurtleRemote )
				{
					ContainerTurtleRemote container = (ContainerTurtleRemote)player.field_71070_bA;
					ITurtleJuniorAccess turtle = container.getTurtle();
					((TurtleBrain)turtle).setOverlay( TurtleOverlays.get( overlayNum ) );
				}
				break;
			}
		}
	}

	// Remote controlling
	public static void openTurtleRemoteGUI( EntityPlayer player )
	{
		// On the server this needs player remote properties and an ItemTurtleRemote in slot 0 of
		// their inventory. The target is the last used turtle ID, looked up in ComputerCraft's
		// server computer registry.
		if( player.field_70170_p.field_72995_K )
		{
			// If we're on the client, request the server open the GUI for us.
			ComputerCraftEduPacket packet = new ComputerCraftEduPacket();
        	packet.m_packetType = 4;
        	ComputerCraftEdu.sendToServer( packet );
		}
		else
		{
			// Make sure we have a remote in our inventory
			PlayerRemoteProperties remoteProperties = PlayerRemoteProperties.get( player );
			if( remoteProperties != null )
			{
				// Find turtle remote in players inventory
				ItemStack remote = remoteProperties.getInventory().func_70301_a( 0 );
				if( remote != null && remote.func_77973_b() instanceof ItemTurtleRemote )
				{
					// Open the turtle's GUI
					int id = remoteProperties.getLastUsedTurtleID();
					ServerComputer serverComputer = ComputerCraft.serverComputerRegistry.lookup( id );
					if( serverComputer != null )
					{
						World world = serverComputer.getWorld();
						ChunkCoordinates pos = serverComputer.getPosition();
						if(	pos != null )
						{
							// The computer is switched on before the GUI opens. If the registered
							// computer has no position, nothing happens and no message is sent.
							serverComputer.turnOn();
							player.openGui( instance, turtleRemoteGUIID, world, pos.field_71574_a, pos.field_71572_b, pos.field_71573_c );
						}						
					}
					else
					{
						// This message is sent only when the registry has no computer for the
						// stored ID. It is not sent for a missing remote.
						player.func_145747_a( new ChatComponentTranslation( "gui.computercraftedu:remote.remote_not_bound" ) );
					}
				}
			}
		}
	}
	
	/**
	 * Server only. Stores the stack in slot 0 of the remote inventory and returns true, or returns
	 * false on the client, with no remote properties, or when slot 0 is taken; in those cases the
	 * caller still holds the stack.
	 */
	public static boolean storeTurtleRemote( EntityPlayer player, ItemStack remote )
	{
		if( !player.field_70170_p.field_72995_K )
		{
			PlayerRemoteProperties remoteProperties = PlayerRemoteProperties.get( player );
			if( remoteProperties != null )
			{
				IInventory remoteInventory = remoteProperties.getInventory();
				ItemStack remoteSlot = remoteInventory.func_70301_a( 0 );
				// A stack with size 0 counts as empty and is replaced.
				if( remoteSlot == null || remoteSlot.field_77994_a == 0 )
				{
					remoteInventory.func_70299_a( 0, remote );
					remoteInventory.func_70296_d();
					player.func_145747_a( new ChatComponentTranslation( "gui.computercraftedu:remote.picked_up" ) );
					return true;
				}
			}			
		}
		return false;
	}
	/**
	 * On the server, any stack in slot 0 is dropped, not only an ItemTurtleRemote. The slot is
	 * cleared before the entity is made, so the remote is never both stored and dropped.
	 */
	public static void dropTurtleRemote( EntityPlayer player )
	{
		if( player.field_70170_p.field_72995_K )
		{
			// If we're on the client, request the server drop the remote for us.
			ComputerCraftEduPacket packet = new ComputerCraftEduPacket();
        	packet.m_packetType = 5;
        	ComputerCraftEdu.sendToServer( packet );
		}
		else
		{
			// Make sure we have a remote in our inventory
			PlayerRemoteProperties remoteProperties = PlayerRemoteProperties.get( player );
			if( remoteProperties != null )
			{
				ItemStack remote = remoteProperties.getInventory().func_70301_a( 0 );
				if( remote != null )
				{					
					// Drop the remote entity
					remoteProperties.getInventory().func_70299_a( 0, null );
					remoteProperties.getInventory().func_70296_d();
					// The drop point is the player's position, with height adjusted by -0.3 plus
					// the value of func_70047_e.
					EntityItem entityitem = new EntityItem( player.field_70170_p, player.field_70165_t, player.field_70163_u - 0.3D + player.func_70047_e(), player.field_70161_v, remote );
					entityitem.field_145804_b = 40;

					float speed = 0.3F;					
					// Both angle fields are converted from degrees to radians by dividing by 180
					// and multiplying by PI; for example, 90 becomes PI/2. The two horizontal
					// components are scaled by speed 0.3, and the vertical one also gets a fixed
					// 0.1 added.
					entityitem.field_70159_w = -MathHelper.func_76126_a( player.field_70177_z / 180.0F * (float)Math.PI ) * MathHelper.func_76134_b( player.field_70125_A / 180.0F * (float)Math.PI ) * speed;
					entityitem.field_70179_y = MathHelper.func_76134_b( player.field_70177_z / 180.0F * (float)Math.PI ) * MathHelper.func_76134_b( player.field_70125_A / 180.0F * (float)Math.PI ) * speed;
					entityitem.field_70181_x = -MathHelper.func_76126_a( player.field_70125_A / 180.0F * (float)Math.PI ) * speed + 0.1F;
					// The configured entity is handed to the player's func_71012_a.
					player.func_71012_a( entityitem );
				}			
			}
		}
	}

	// Static population
	public static class Blocks
	{
		/**
		 * Nothing in this class assigns these static fields, so they stay null until other code
		 * sets them.
		 */
		public static BlockTurtleJunior turtleJunior;
		public static BlockPermission turtleBuildAllow;
		public static BlockPermission turtleBuildDisallow;
	}
	
	/**
	 * Like Blocks, these static item fields are never assigned in this class and read null until
	 * set.
	 */
	public static class Items
	{
		public static ItemTurtleRemote turtleRemote;

		public static ItemExportedProgramDisk exportedProgramDisk;
		
		public static ItemProgrammingIcon moveForward;
		public static ItemProgrammingIcon moveBack;
		public static ItemProgrammingIcon turnLeft;
		public static ItemProgrammingIcon turnRight;
		public static ItemProgrammingIcon moveUp;
		public static ItemProgrammingIcon moveDown;
		
		public static ItemProgrammingIcon dig;
		public static ItemProgrammingIcon digUp;
		public static ItemProgrammingIcon digDown;
		
		public static ItemProgrammingIcon place;
		public static ItemProgrammingIcon placeUp;
		public static ItemProgrammingIcon placeDown;
		
		public static ItemProgrammingIcon ifItem;
		public static ItemProgrammingIcon then;
		public static ItemProgrammingIcon end;
		public static ItemProgrammingIcon whileItem;
		public static ItemProgrammingIcon doItem;
		public static ItemProgrammingIcon and;
		public static ItemProgrammingIcon or;
		public static ItemProgrammingIcon elseItem;
		public static ItemProgrammingIcon elseIf;
		public static ItemProgrammingIcon not;
		
		public static ItemProgrammingIcon detect;
		public static ItemProgrammingIcon detectUp;
		public static ItemProgrammingIcon detectDown;

		public static ItemProgrammingIcon trueItem;
		public static ItemProgrammingIcon falseItem;

		public static ItemProgrammingIcon random;
		public static ItemProgrammingIcon randomNumber;
		
		public static ItemProgrammingIcon select;
		public static ItemProgrammingIcon drop;
		public static ItemProgrammingIcon dropUp;
		public static ItemProgrammingIcon dropDown;
		public static ItemProgrammingIcon suck;
		public static ItemProgrammingIcon suckUp;
		public static ItemProgrammingIcon suckDown;
		
		public static ItemProgrammingIcon attack;
		public static ItemProgrammingIcon attackUp;
		public static ItemProgrammingIcon attackDown;
		
		public static ItemProgrammingIcon equipLeft;
		public static ItemProgrammingIcon equipRight;

		public static ItemProgrammingIcon queryRedstone;
		public static ItemProgrammingIcon queryRedstoneUp;
		public static ItemProgrammingIcon queryRedstoneDown;
		public static ItemProgrammingIcon setRedstone;
		public static ItemProgrammingIcon setRedstoneUp;
		public static ItemProgrammingIcon setRedstoneDown;
		
		/**
		 * Unlike its neighbours, this is an ItemComment rather than an ItemProgrammingIcon.
		 */
		public static ItemComment comment;
		
		// Operators
		public static ItemProgrammingIcon equalTo;
		public static ItemProgrammingIcon notEqualTo;
		public static ItemProgrammingIcon greaterThan;
		public static ItemProgrammingIcon lessThan;
		public static ItemProgrammingIcon greaterThanOrEqualTo;
		public static ItemProgrammingIcon lessThanOrEqualTo;
		
		// Custom stuff
		public static ItemVariable variable;
		/**
		 * Typed as ItemNumber, just as variable above is an ItemVariable, instead of an
		 * ItemProgrammingIcon.
		 */
		public static ItemNumber number;

		public static ItemProgrammingIcon plus;
		public static ItemProgrammingIcon minus;
		public static ItemProgrammingIcon times;
		public static ItemProgrammingIcon dividedBy;

		public static ItemProgrammingIcon getItemCount;
		
		public static ItemProgrammingIcon forItem;
		public static ItemProgrammingIcon to;
		public static ItemProgrammingIcon repeat;
		public static ItemProgrammingIcon breakItem;
		
		public static ItemProgrammingIcon compare;
		public static ItemProgrammingIcon compareUp;
		public static ItemProgrammingIcon compareDown;
		
		/**
		 * This is an ItemProgramDisk, a separate field and type from exportedProgramDisk.
		 */
		public static ItemProgramDisk programDisk;
	}
}
