/*
 * Backs a turtle programming screen as one slot container: the player's inventory, the turtle's
 * 16-slot inventory, a 12 by 22 grid of code cells, a 4 by 5 toolbox and a 32-row program library,
 * in that slot order. The sending side caches the turtle's state and pushes only changed values to
 * each viewer as integer id/value pairs, and func_75137_b decodes those pairs back into the same
 * fields for the getters. Clicks on code, toolbox and library slots are handled here rather than
 * by the base class, and each outcome is reported to an optional IContainerListener.
 * customGuiInteraction edits the code grid like text and returns the new cursor cell. Errors,
 * variables, owner and library entries are read from the linked computer's user data NBT.
 */
package dan200.computercraftedu.shared.turtle.inventory;

import com.google.common.base.Objects;

import dan200.computercraft.ComputerCraft;
import dan200.computercraft.shared.computer.core.ClientComputer;
import dan200.computercraft.shared.computer.core.IComputer;
import dan200.computercraft.shared.computer.core.IComputerContainer;
import dan200.computercraft.shared.computer.core.ServerComputer;
import dan200.computercraft.shared.turtle.blocks.TileTurtle;
import dan200.computercraft.shared.turtle.core.TurtleBrain;
import dan200.computercraft.shared.util.Colour;
import dan200.computercraft.shared.util.InventoryUtil;
import dan200.computercraftedu.ComputerCraftEdu;
import dan200.computercraftedu.shared.codegen.SyntaxError;
import dan200.computercraftedu.shared.codegen.SyntaxSuggestion;
import dan200.computercraftedu.shared.items.ItemProgrammingIcon;
import dan200.computercraftedu.shared.programs.ProgramContentType;
import dan200.computercraftedu.shared.programs.ProgramInfo;
import dan200.computercraftedu.shared.programs.ProgramState;
import dan200.computercraftedu.shared.turtle.blocks.TileTurtleJunior;
import dan200.computercraftedu.shared.turtle.core.ITurtleJuniorAccess;
import dan200.computercraftedu.shared.turtle.core.TurtleOverlays;
import dan200.computercraftedu.shared.util.SimpleInventory;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class ContainerTurtleRemote extends Container implements IComputerContainer
{
	/**
	 * Ids for the values sent through func_71112_a and decoded by the switch in func_75137_b, so
	 * both sides must use the same id for each value.
	 */
	private static final int PROGRESS_ID_SELECTED_SLOT = 0;
	private static final int PROGRESS_ID_PROGRAM_STATE = 1;
	private static final int PROGRESS_ID_PROGRAM_SLOT = 2;
	private static final int PROGRESS_ID_STORED_STATE = 3;
	private static final int PROGRESS_ID_LOCK_VIEW = 4;
	private static final int PROGRESS_ID_SELECTED_PROGRAM = 5;
	private static final int PROGRESS_ID_CAN_FORCE_UNLOCK = 7;
	private static final int PROGRESS_ID_DYE_COLOUR = 8;
	private static final int PROGRESS_ID_COMPUTER_INSTANCE_ID = 9;
	private static final int PROGRESS_ID_OVERLAY_INDEX = 10;

	/**
	 * Slot indices come from the order the constructor adds slots, so these offsets must stay in
	 * step with it: 27 player slots, 9 hotbar, then 16 turtle slots ending at 51.
	 */
	public static final int FIRST_PLAYER_SLOT = 0;
	public static final int FIRST_HOTBAR_SLOT = 27;
	public static final int FIRST_TURTLE_SLOT = 36;
	public static final int FIRST_CODE_SLOT = 52;

	public static final int CODE_AREA_WIDTH = 12;
	public static final int CODE_AREA_HEIGHT = 22;
	public static final int VISIBLE_CODE_AREA_HEIGHT = 11;
	
	/**
	 * 52 + 12 * 22 = 316, so code cells occupy 52 to 315.
	 */
	public static final int FIRST_TOOLBOX_SLOT = FIRST_CODE_SLOT + CODE_AREA_WIDTH * CODE_AREA_HEIGHT;

	public static final int TOOLBOX_AREA_WIDTH = 4;
	public static final int TOOLBOX_AREA_HEIGHT = 5;
	
	/**
	 * 316 + 4 * 5 = 336, and with 1 * 32 library slots the last container slot is 367.
	 */
	public static final int FIRST_LIBRARY_SLOT = FIRST_TOOLBOX_SLOT + TOOLBOX_AREA_WIDTH * TOOLBOX_AREA_HEIGHT;
	
	public static final int LIBRARY_AREA_WIDTH = 1;
	public static final int LIBRARY_AREA_HEIGHT = 32;

	private ITurtleJuniorAccess m_turtle;
	private IComputer m_computer;

	private ProgramInventory m_programInventory;

	/**
	 * On the sending side these hold the values last sent, so func_75142_b can send only what
	 * changed. On the receiving side func_75137_b overwrites them.
	 */
	private int m_selectedSlot;
	private ProgramState m_programState;
	private int m_programSlot;
	private boolean m_storedState;
	private int m_selectedProgram;
	private Colour m_dyeColour;
	private int m_overlay;
	
	/**
	 * Raw lock flag and owner name. Viewers never receive them directly, only the per-viewer
	 * m_lockView computed from them.
	 */
	private boolean m_locked;
	private String m_ownerName;
	private TurtleLockView  m_lockView;
	private boolean m_canForceUnlock;

	/**
	 * Null until setListener is called. Each notify method checks for null, so click handling
	 * works without a listener.
	 */
	private IContainerListener m_listener;

	public ContainerTurtleRemote( IInventory playerInventory, TileTurtleJunior turtle )
	{
		if(turtle != null)
		{
			// m_lockView and m_canForceUnlock are not set in this branch. On the receiving side
			// they arrive through func_75137_b.
			m_turtle = turtle.getAccess();
			m_computer = turtle.createComputer();
			m_selectedSlot = m_turtle.getSelectedSlot();
			m_programState = m_turtle.getProgramState();
			m_programSlot = m_turtle.getProgramSlot();
			m_storedState = m_turtle.getSavedPosition() != null;
			m_locked = m_turtle.isLocked();
			m_ownerName = m_turtle.getOwnerName();
			m_selectedProgram = m_turtle.getSelectedProgram();
			m_dyeColour = Colour.fromInt( m_turtle.getDyeColour() );
			m_overlay = TurtleOverlays.lookup(((TurtleBrain)m_turtle).getOverlay());
		}
		else
		{
			// Without a turtle the fields take neutral values: program slot -1, no selected
			// program, and overlay -1, which is sent as 0.
			m_turtle = null;
			m_computer = null;
			m_selectedSlot = 0;
			m_programState = ProgramState.Stopped;
			m_programSlot = -1;
			m_lockView = TurtleLockView.Unlocked;
			m_selectedProgram = -1; // No program
			m_canForceUnlock = false;
			m_dyeColour = null;
			m_overlay = -1;
		}
		m_listener = null;

		// Add slots for the player (0-26)
		for(int i=0; i<3*9; i++)
		{
			this.func_75146_a( new Slot( playerInventory, i+9, 0, 0 ) );
		}

		// Add slots for the player hotbar (27-35)
		for(int i=0; i<9; i++)
		{
			this.func_75146_a( new Slot( playerInventory, i, 0, 0) );
		}

		// Add slots for the turtle inventory (36-51)
		IInventory turtleInventory = (m_turtle != null) ? m_turtle.getInventory() : new SimpleInventory( "tile.computercraft:turtle.name", 4*4 );
		for(int i=0; i<4*4; i++)
		{
			this.func_75146_a( new Slot( turtleInventory, i, 0, 0 ) );
		}

		// Add slots for the program (52-315)
		m_programInventory = new ProgramInventory( this );
		for(int i=0; i<CODE_AREA_WIDTH * CODE_AREA_HEIGHT; i++)
		{
			this.func_75146_a( new ProgramSlot( m_programInventory, i, 0, 0 ) );
		}
	
		// Add slots for the toolbox (316-335)
		IInventory toolboxInventory = new ToolboxInventory();
		for(int i=0; i<TOOLBOX_AREA_WIDTH * TOOLBOX_AREA_HEIGHT; i++)
		{
			this.func_75146_a( new Slot( toolboxInventory, i, 0, 0 ) );
		}
	
		// Add slots for the library (336-367)
		IInventory libraryInventory = new ProgramLibraryInventory( this );
		for(int i=0; i<LIBRARY_AREA_WIDTH * LIBRARY_AREA_HEIGHT; i++)
		{
			this.func_75146_a( new Slot( libraryInventory, i, 0, 0 ) );
		}
	}
	
	/**
	 * The listener receives the notify callbacks made by func_75144_a.
	 */
	public void setListener( IContainerListener listener )
	{
		m_listener = listener;
	}

	/**
	 * slotNum counts from the first code cell, so 13 (row 1, column 1) becomes container slot 65.
	 * Values outside 0 to 263 are ignored.
	 */
	public void setStackInProgramSlot( int slotNum, ItemStack stack )
	{
		if( slotNum >= 0 && slotNum < CODE_AREA_WIDTH * CODE_AREA_HEIGHT )
		{
			Slot slot = this.func_75139_a( FIRST_CODE_SLOT + slotNum );
			slot.func_75215_d( stack );
		}
	}

	public ITurtleJuniorAccess getTurtle()
	{
		return m_turtle;
	}
	
	@Override
	public IComputer getComputer()
	{
		return m_computer;
	}
	
	public int getSelectedSlot()
	{
		return m_selectedSlot;
	}

	public Colour getDyeColour()
	{
		return m_dyeColour;
	}

	public int getOverlay()
	{
		return m_overlay;
	}
	
	public ProgramState getProgramState()
	{
		return m_programState;
	}

	public int getProgramSlot()
	{
		return m_programSlot;
	}

	/**
	 * Casts to ClientComputer, so this reads the copy of the user data held for a ClientComputer.
	 * Returns null when there is no computer, no data or no edu_errorMessage key.
	 */
	public String getProgramErrorMessage()
	{
		if( m_computer != null )
		{
			NBTTagCompound userData = ((ClientComputer)m_computer).getUserData();
			if(userData != null && userData.func_74764_b( "edu_errorMessage" ) )
			{
				return userData.func_74779_i( "edu_errorMessage" );
			}
		}
		return null;
	}

	/**
	 * Counts user data keys beginning with edu_variable_. It always agrees with the size of
	 * getProgramVariables, except that getProgramVariables returns null where this returns 0.
	 */
	public int getProgramVariablesCount()
	{
		final String prefix = "edu_variable_";
		int result = 0;
		if( m_computer != null )
		{
			NBTTagCompound userData = ((ClientComputer)m_computer).getUserData();
			if( userData != null )
			{
				Iterator it = userData.func_150296_c().iterator();
				while( it.hasNext() )
				{
					String key = (String)it.next();
					if( key.startsWith( prefix ) )
					{
						result++;
					}
		        }
			}
		}
		return result;
	}

	/**
	 * Strips the prefix, so edu_variable_x maps to x. The TreeMap keeps names sorted. The map is
	 * only created when a matching key exists, so callers get null, not an empty map, when there
	 * are no variables.
	 */
	public Map<String,String> getProgramVariables()
	{
		final String prefix = "edu_variable_";
		Map<String,String> results = null;
		if( m_computer != null )
		{
			NBTTagCompound userData = ((ClientComputer)m_computer).getUserData();
			if( userData != null )
			{
				Iterator it = userData.func_150296_c().iterator();
				while( it.hasNext() )
				{
					String key = (String)it.next();
					if( key.startsWith( prefix ) )
					{
						if( results == null )
						{
							results = new TreeMap<String,String>();
						}
						results.put( key.substring( prefix.length() ), userData.func_74779_i(key) );
					}
		        }
			}
		}
		return results;
	}

	public List<SyntaxError> getProgramErrors()
	{
		return m_programInventory.getProgramErrors();
	}

	public List<SyntaxSuggestion> getProgramSuggestions()
	{
		return m_programInventory.getProgramSuggestions();
	}

	public int getSelectedProgram()
	{
		return m_selectedProgram;
	}

	/**
	 * Works on either computer type, unlike the other user data readers here. The first entry in
	 * the edu_library list whose title matches decides the result, and the stored type int indexes
	 * ProgramContentType.values(). Returns null when nothing matches.
	 */
	public ProgramContentType lookupContentType( String title )
	{
		if( m_computer != null )
		{
			NBTTagCompound userData = null;
			if( m_computer instanceof ClientComputer ) 
			{
				userData = ((ClientComputer)m_computer).getUserData();
			}
			else if( m_computer instanceof ServerComputer ) 
			{
				userData = ((ServerComputer)m_computer).getUserData();
			}			
			if( userData != null && userData.func_74764_b( "edu_library" ) )
			{
				// Type 10 selects compound entries, which func_150305_b then reads as
				// NBTTagCompound.
				NBTTagList list = userData.func_150295_c( "edu_library", 10 );
				for( int i=0; i<list.func_74745_c(); ++i )
				{
					NBTTagCompound program = list.func_150305_b( i );
					String programTitle = program.func_74779_i( "title" );
					if( programTitle.equals( title ) )
					{
						return ProgramContentType.values()[program.func_74762_e("type")];
					}
				}
			}
		}
		return null;
	}

	/**
	 * Builds one ProgramInfo per edu_library entry, in list order. Returns an empty array, never
	 * null, when the data or the key is absent.
	 */
	public ProgramInfo[] getProgramLibrary()
	{
		if( m_computer != null )
		{
			NBTTagCompound userData = ((ClientComputer)m_computer).getUserData();
			if( userData != null && userData.func_74764_b( "edu_library" ) )
			{
				NBTTagList list = userData.func_150295_c( "edu_library", 10 );
				ProgramInfo[] results = new ProgramInfo[ list.func_74745_c() ];
				for( int i=0; i<results.length; ++i )
				{
					NBTTagCompound program = list.func_150305_b( i );
					results[i] = new ProgramInfo(
						program.func_74779_i("title"),
						ProgramContentType.values()[program.func_74762_e("type")]
					);
				}
				return results;
			}
		}
		return new ProgramInfo[0];
	}

	public boolean getHasStoredState()
	{
		return m_storedState;
	}

    public TurtleLockView getLockView()
    {
		return m_lockView;
    }

    public boolean getCanForceUnlock()
    {
		return m_canForceUnlock;
    }

	/**
	 * Reads the owner name stored in the computer's user data, which can differ from m_ownerName,
	 * the name cached from the turtle.
	 */
	public String getOwner()
	{
		if( m_computer != null )
		{
			NBTTagCompound userData = ((ClientComputer)m_computer).getUserData();
			if(userData != null && userData.func_74764_b( "edu_owner" ) )
			{
				return userData.func_74779_i( "edu_owner" );
			}
		}
		return null;
	}

	/**
	 * Callers pass the cached or the freshly read lock flag. Any crafter that is not a player sees
	 * a locked turtle as LockedByAnother.
	 */
	private TurtleLockView getLockView( ICrafting crafter, boolean locked, String ownerName )
	{
		if( locked )
		{
			if( crafter instanceof EntityPlayer )
			{
				EntityPlayer player = (EntityPlayer)crafter;
				if( Objects.equal( player.func_146103_bH().getName(), ownerName ) ) 
				{
					return TurtleLockView.LockedByUs;
				}
			}
			return TurtleLockView.LockedByAnother;
		}
		return TurtleLockView.Unlocked;
	}

	/**
	 * Only players can be opped. Any other crafter is reported as unable to force an unlock.
	 */
	private boolean getCanForceUnlock( ICrafting crafter )
	{
		if( crafter instanceof EntityPlayer )
		{
			EntityPlayer player = (EntityPlayer)crafter;
			return ComputerCraftEdu.isPlayerOpped( player );
		}
		return false;
	}

	/**
	 * Full snapshot for a newly added crafter. Later updates send only changes, and the
	 * can-force-unlock flag and computer instance id are sent only here.
	 */
	private void sendStateToPlayer( ICrafting crafter )
	{
		crafter.func_71112_a( this, PROGRESS_ID_SELECTED_SLOT, m_selectedSlot );
		crafter.func_71112_a( this, PROGRESS_ID_PROGRAM_STATE, m_programState.ordinal() );
		crafter.func_71112_a( this, PROGRESS_ID_PROGRAM_SLOT, m_programSlot );
		crafter.func_71112_a( this, PROGRESS_ID_STORED_STATE, m_storedState ? 1 : 0 );
		// The lock view depends on who is watching, so it is computed per crafter instead of being
		// sent as a shared value.
		crafter.func_71112_a( this, PROGRESS_ID_LOCK_VIEW, getLockView( crafter, m_locked, m_ownerName ).ordinal() );
		crafter.func_71112_a( this, PROGRESS_ID_SELECTED_PROGRAM, m_selectedProgram );
		crafter.func_71112_a( this, PROGRESS_ID_CAN_FORCE_UNLOCK, getCanForceUnlock( crafter ) ? 1 : 0 );
		// 0 stands for no dye, so a present colour is sent as its ordinal plus 1 and the receiver
		// passes value - 1 to Colour.fromInt.
		crafter.func_71112_a( this, PROGRESS_ID_DYE_COLOUR, m_dyeColour != null ? m_dyeColour.ordinal() + 1 : 0 );
		crafter.func_71112_a( this, PROGRESS_ID_COMPUTER_INSTANCE_ID, m_computer.getInstanceID() );
		// Shifted by one so the no-overlay value -1 is sent as 0 and restored by value - 1 on
		// receipt.
		crafter.func_71112_a( this, PROGRESS_ID_OVERLAY_INDEX, m_overlay + 1 );
	}	

	/**
	 * The first player to open an unowned turtle becomes its owner. An existing owner is never
	 * replaced here.
	 */
	private void playerJoined( EntityPlayer player )
	{	
		if( m_turtle == null ) 
		{
			return;
		}

		if( m_turtle.getOwnerName() == null )
		{
			m_turtle.setOwnerName( player.func_146103_bH().getName() );
		}
	}
	
	/**
	 * An owner leaving an unlocked turtle hands ownership to the first other player in
	 * field_75149_d. If nobody else is there, the owner stays. A locked turtle keeps its owner.
	 */
	private void playerLeft( EntityPlayer player )
	{
		if( m_turtle == null ) 
		{
			return;
		}
	    
		// Once ownership has moved, a repeat call for the same player no longer matches the owner,
		// so the several paths that call this can each reach it safely.
		if( !m_turtle.isLocked() && Objects.equal( m_turtle.getOwnerName(), player.func_146103_bH().getName() ) )
		{
			String newOwner = null;
			for( int i=0; i<field_75149_d.size(); ++i )
			{
				ICrafting otherCrafter = (ICrafting) field_75149_d.get( i );
				if( otherCrafter instanceof EntityPlayer && otherCrafter != player )
				{
		            EntityPlayer otherPlayer = (EntityPlayer)otherCrafter;
		            newOwner = otherPlayer.func_146103_bH().getName();
		            break;
		        }	
			}
			
			if( newOwner != null )
			{
				m_turtle.setOwnerName( newOwner );
			}
		}
	}

	/**
	 * A joining player may claim ownership before the state is sent, so the lock view in that
	 * first snapshot already reflects the new owner.
	 */
	@Override
    public void func_75132_a( ICrafting crafter )
	{
		if( crafter instanceof EntityPlayer  )
		{
			EntityPlayer player = (EntityPlayer)crafter;
			playerJoined( player );
		}
		sendStateToPlayer( crafter );

		super.func_75132_a( crafter );
	}
	/**
	 * The base class runs first, so the leaving crafter is handled before ownership is passed on.
	 */
	@Override
    public void func_82847_b( ICrafting crafter )
	{
		super.func_82847_b( crafter );
		if( crafter instanceof EntityPlayer )
		{
			EntityPlayer player = (EntityPlayer)crafter;
			playerLeft( player );
		}		
	}
	/**
	 * The flag picks between the leave and join handlers after the base-class call.
	 */
	@Override
    public void func_75128_a( EntityPlayer player, boolean remove )
	{	
		super.func_75128_a( player, remove );
		
		if( remove )
		{
			playerLeft( player );
		}
		else
		{
			playerJoined( player );
		}
	}

	/**
	 * Reads the turtle's current state once, then sends every changed value to every crafter. The
	 * cache is updated only after the loop; updating it inside would make the comparison fail for
	 * every crafter after the first. Uses m_turtle without checking it, so it relies on a turtle
	 * being present.
	 */
	@Override
    public void func_75142_b()
	{
		// Send out program changes
		int selectedSlot = m_turtle.getSelectedSlot();
		ProgramState programState = m_turtle.getProgramState();
		int programSlot = m_turtle.getProgramSlot();
		boolean storedState = m_turtle.getSavedPosition() != null;
		boolean locked = m_turtle.isLocked();
		String owner = m_turtle.getOwnerName();
		int selectedProgram = m_turtle.getSelectedProgram();
		Colour dyeColour = Colour.fromInt( m_turtle.getDyeColour() );
		int overlay = TurtleOverlays.lookup(((TurtleBrain)m_turtle).getOverlay());
		
		for( int i=0; i<field_75149_d.size(); ++i )
		{		
			ICrafting crafter = (ICrafting) field_75149_d.get( i );
			
			if( m_selectedSlot != selectedSlot )
			{
				crafter.func_71112_a( this, PROGRESS_ID_SELECTED_SLOT, selectedSlot );
			}

			if( m_programState != programState )
			{
				crafter.func_71112_a( this, PROGRESS_ID_PROGRAM_STATE, programState.ordinal() );
			}
			
			if( m_programSlot != programSlot )
			{
				crafter.func_71112_a( this, PROGRESS_ID_PROGRAM_SLOT, programSlot );
			}

			if( m_storedState != storedState )
			{
				crafter.func_71112_a( this, PROGRESS_ID_STORED_STATE, storedState ? 1 : 0 );
			}

			// A change of owner alone also resends the lock view, because whether a crafter sees
			// LockedByUs depends on the owner's name.
			if( m_locked != locked || !Objects.equal( m_ownerName, owner ) )
			{
				crafter.func_71112_a( this, PROGRESS_ID_LOCK_VIEW, getLockView( crafter, locked, owner ).ordinal() );
			}

			if( m_selectedProgram != selectedProgram )
			{
				crafter.func_71112_a( this, PROGRESS_ID_SELECTED_PROGRAM, selectedProgram );
			}

			// Reference comparison, which detects a change when the Colour value or its null state
			// differs.
			if( m_dyeColour != dyeColour )
			{
				crafter.func_71112_a( this, PROGRESS_ID_DYE_COLOUR, dyeColour != null ? dyeColour.ordinal() + 1 : 0 );
			}

			if( m_overlay != overlay )
			{
				crafter.func_71112_a( this, PROGRESS_ID_OVERLAY_INDEX, overlay + 1 );
			}
		}
		m_selectedSlot = selectedSlot;
		m_programState = programState;
		m_programSlot = programSlot;
		m_storedState = storedState;
		m_locked = locked;
		m_ownerName = owner;
		m_selectedProgram = selectedProgram;
		m_dyeColour = dyeColour;
		m_overlay = overlay;

		super.func_75142_b();
    }

	@Override
	public void func_75137_b( int id, int value )
	{
		// The base class gets the pair first. Ids not listed in the switch are left to it.
		super.func_75137_b(id, value);

		switch( id )
		{
		case PROGRESS_ID_SELECTED_SLOT:
			m_selectedSlot = value;
			break;
		case PROGRESS_ID_PROGRAM_STATE:
			// The ordinal sent by sendStateToPlayer or func_75142_b indexes the enum back, so both
			// sides need the same constant order.
			m_programState = ProgramState.values()[value];
			break;
		case PROGRESS_ID_PROGRAM_SLOT:
			m_programSlot = value;
			break;
		case PROGRESS_ID_STORED_STATE:
			m_storedState = value > 0;
			break;
		case PROGRESS_ID_LOCK_VIEW:
			m_lockView = TurtleLockView.values()[ value ];
			break;
		case PROGRESS_ID_SELECTED_PROGRAM:
			m_selectedProgram = value;
			break;
		case PROGRESS_ID_CAN_FORCE_UNLOCK:
			m_canForceUnlock = value > 0;
			break;
		case PROGRESS_ID_DYE_COLOUR:
			m_dyeColour = Colour.fromInt( value - 1 );
			break;
		// The id names a computer in the shared client registry. A ClientComputer is registered
		// for it on first sight, and later containers reuse that instance.
		case PROGRESS_ID_COMPUTER_INSTANCE_ID:
			int instanceID = value;
			if( !ComputerCraft.clientComputerRegistry.contains( instanceID ) )
			{
				ComputerCraft.clientComputerRegistry.add( instanceID, new ClientComputer( instanceID ) );
			}
			m_computer = ComputerCraft.clientComputerRegistry.get( instanceID );
			break;
	    case PROGRESS_ID_OVERLAY_INDEX:
			m_overlay = value - 1;
			break;
		}
	}

    /**
     * Defers to the turtle tile's isUseableByRemote when one can be reached through TurtleBrain.
     * Otherwise it falls back to func_70089_S on the player.
     */
    public boolean func_75145_c( EntityPlayer player )
    {
		TileTurtle turtle = (m_turtle != null) ? ((TurtleBrain)m_turtle).getOwner() : null;
		if( turtle != null )
		{
	    	return turtle.isUseableByRemote( player );
		}
		return player.func_70089_S();
    }

	/**
	 * A null stack is not a programming item, so callers can pass an empty hand.
	 */
	private boolean isProgrammingItem( ItemStack stack )
	{
		return stack != null && (stack.func_77973_b() instanceof ItemProgrammingIcon);
	}
	
	/**
	 * Ownership is handed over before the hand is cleared.
	 */
	@Override
    public void func_75134_a( EntityPlayer player )
    {
		playerLeft( player );
			
        InventoryPlayer inventoryPlayer = player.field_71071_by;
        ItemStack handStack = inventoryPlayer.func_70445_o();

        // Only non-programming stacks are thrown to the ground. Programming items are simply
        // discarded when the hand is cleared.
        if( handStack != null )
        {
        	if( !isProgrammingItem( handStack ) )
        	{
        		// Throw held stack onto ground
	            player.func_71019_a( handStack, false );
        	}

	        // Stop holding it
	        inventoryPlayer.func_70437_b( null );
        }
    }
    
    /**
     * On the client, the lock view received through PROGRESS_ID_LOCK_VIEW is used. On the server
     * it is computed from the cached lock state.
     */
    public TurtleLockView getPlayerLockView( EntityPlayer player )
    {
    	if( player.func_130014_f_().field_72995_K )
    	{
    		return getLockView();
    	}
    	return getLockView( (ICrafting)player, m_locked, m_ownerName );
    }

    /**
     * Splits clicks into three ranges. Player and turtle slots go to the base class, code cells
     * are edited directly, and toolbox and library slots act as copy sources. Every path that
     * changes something calls the base-class func_75142_b directly, skipping the turtle-state diff
     * in this class's override.
     */
    @Override
    public ItemStack func_75144_a( int slotNum, int button, int clickType, EntityPlayer player )
    {
        InventoryPlayer inventoryPlayer = player.field_71071_by;
        ItemStack handStack = inventoryPlayer.func_70445_o();

		// Player and hotbar slots stay usable even when another player holds the lock. Only the
		// turtle slots at 36 to 51 are blocked.
		if( slotNum < FIRST_CODE_SLOT )
		{
			// If the turtle is locked by another player and we're looking at the turtle inventory
			if( slotNum >= FIRST_TURTLE_SLOT && getPlayerLockView( player ) == TurtleLockView.LockedByAnother )
			{
				return null;
			}
		
	    	// Handle interaction with player inventories
			if( isProgrammingItem( handStack ) )
			{
				// Let go of question mark items
		        inventoryPlayer.func_70437_b( null );
				// A programming item in the hand is dropped rather than placed, so such items
				// never enter player or turtle slots.
				super.func_75142_b();
				return null;
			}

			ItemStack result = super.func_75144_a( slotNum, button, clickType, player );
			super.func_75142_b();
			return result;
		}
		else if( slotNum < FIRST_TOOLBOX_SLOT )
		{
			// If the turtle is locked by another player and we're looking at code
			if( getPlayerLockView( player ) == TurtleLockView.LockedByAnother )
			{
				return null;
			}

			// If there's no selected program clicking is invalid
			if( getSelectedProgram() < 0 )
			{
				return null;
			}

			// If the program is not stopped then clicking is invalid
			if( getProgramState() != ProgramState.Stopped )
			{
				return null;
			}
		
			// Only an empty hand or programming items may interact with the code
			if( handStack != null )
			{
				if( !isProgrammingItem( handStack ) )
				{
					return null;
				}
			}
					
			// Code cells are only edited when the program is selected, stopped, unlocked for this
			// player and the hand holds nothing or a programming item.
			Slot slot = (Slot) field_75151_b.get( slotNum );

			// Middle click copies the cell into the hand and leaves the cell unchanged.
			if( clickType == 3 )
			{
				// Middle mouse button: Pick block
				ItemStack slotStack = slot.func_75211_c();
                ItemStack newHandStack = slotStack != null ? slotStack.func_77946_l() : null;
                inventoryPlayer.func_70437_b( newHandStack );
                if( newHandStack != null )
                {
					notifyStackTaken( slotNum, button, newHandStack );
					super.func_75142_b();
                }
                else
                {
					notifyEmptySlotClicked( slotNum, button );
                }
				return newHandStack;
			}
			else if( clickType == 0 && ((button == 0) || (button == 1)) )
			{
                // Left or right mouse button: Pick up or place items
                ItemStack slotStack = slot.func_75211_c();
                if( slotStack != null && handStack != null )
                {
                	// Equal kinds merge into the cell. If no room is left, control falls through
                	// to the swap below.
                	if( InventoryUtil.areItemsStackable( slotStack, handStack ) )
                	{
                		// Put down items to slot
						int numToPutDown = (button == 1) ? 1 : handStack.field_77994_a;
						int limit = Math.min( slot.func_75219_a(), slotStack.func_77976_d() );
                		// The amount is trimmed to the free room. With limit 8, a cell holding 6
                		// and a left click with 5 in hand, 11 > 8 trims 5 by 3 to 2, leaving 8 in
                		// the cell and 3 in the hand.
                		if( slotStack.field_77994_a + numToPutDown > limit )
                		{
                			numToPutDown -= (slotStack.field_77994_a + numToPutDown) - limit;
                		}
                		
                		if( numToPutDown > 0 )
                		{
							ItemStack newSlotStack = slotStack.func_77946_l();
							newSlotStack.field_77994_a += numToPutDown;
							slot.func_75215_d( newSlotStack );
							
							ItemStack newHandStack;
							if( handStack.field_77994_a - numToPutDown > 0 )
							{
								newHandStack = handStack.func_77946_l();
								newHandStack.field_77994_a -= numToPutDown;
							}
							else
							{
								newHandStack = null;
							}
							inventoryPlayer.func_70437_b( newHandStack );
							notifyStackPlaced( slotNum, button, newHandStack );
                            super.func_75142_b();
           					return newHandStack;
                		}
                	}

					// Swap slot and hand
					{
						// Both sides get copies, so the cell and the hand never share a stack
						// object.
						ItemStack newHandStack = slotStack.func_77946_l();
						inventoryPlayer.func_70437_b( newHandStack );
						
						ItemStack newSlotStack = handStack.func_77946_l();
						slot.func_75215_d( newSlotStack );
						
						notifyStackSwapped( slotNum, button, newHandStack );
                        super.func_75142_b();
						return newHandStack;
					}
                }
                else if( slotStack == null && handStack != null )
                {
					// Place held items in empty slot
					int numToPutDown = (button == 1) ? 1 : handStack.field_77994_a;
					int limit = Math.min( slot.func_75219_a(), handStack.func_77976_d() );
					if( numToPutDown > limit )
					{
						numToPutDown = limit;
					}

					if( numToPutDown > 0 )
					{
						ItemStack newSlotStack = handStack.func_77946_l();
						newSlotStack.field_77994_a = numToPutDown;
						slot.func_75215_d( newSlotStack );
						
						ItemStack newHandStack;
						if( handStack.field_77994_a - numToPutDown > 0 )
						{
							newHandStack = handStack.func_77946_l();
							newHandStack.field_77994_a -= numToPutDown;
						}
						else
						{
							newHandStack = null;
						}
						inventoryPlayer.func_70437_b( newHandStack );
						notifyStackPlaced( slotNum, button, newHandStack );
                        super.func_75142_b();
						return newHandStack;
					}
					else
					{
						return null;
					}
                }
                else if( slotStack != null )
                {
					// Pick up items into hand
					int numToPickUp = (button == 1) ? (slotStack.field_77994_a + 1) / 2 : slotStack.field_77994_a;
					ItemStack newHandStack = slotStack.func_77946_l();
					newHandStack.field_77994_a = numToPickUp;				
					inventoryPlayer.func_70437_b( newHandStack );
					
					ItemStack newSlotStack;
					if( slotStack.field_77994_a - numToPickUp > 0 )
					{
						newSlotStack = slotStack.func_77946_l();
						newSlotStack.field_77994_a -= numToPickUp;
					}
					else
					{
						newSlotStack = null;
					}
					slot.func_75215_d( newSlotStack );			

					notifyStackTaken( slotNum, button, newHandStack );		
                    super.func_75142_b();
					return newHandStack;
                }
                else
                {
                	// Do nothing
					notifyEmptySlotClicked( slotNum, button );
                	return null;
                }
			}
			else if( (clickType == 1) && ((button == 0) || (button == 1)) )
			{
				// Shift click: Delete item from slot
				ItemStack slotStack = slot.func_75211_c();
                // Shift click removes the cell's stack outright. Nothing is given to the player.
                if( slotStack != null )
                {
					slot.func_75215_d( null );
					notifyStackDeleted( slotNum, button );
					return null;                
				}
			}	
			// Any other click type or button in the code area does nothing.
			return null;
		}
		else
		{
			// If the turtle is locked by another player and we're looking at the library
			if( getPlayerLockView( player ) == TurtleLockView.LockedByAnother )
			{
				return null;
			}

			// Only an empty hand or programming items may interact with the toolbox and library
			if( handStack != null && !isProgrammingItem( handStack ) )
			{
				return null;
			}
	
			// Otherwise, it's like a normal inventory
			Slot slot = (Slot) field_75151_b.get( slotNum );
			if( clickType == 3 )
			{
				// Middle mouse button: Pick block
				ItemStack slotStack = slot.func_75211_c();
                ItemStack newHandStack = slotStack != null ? slotStack.func_77946_l() : null;
                inventoryPlayer.func_70437_b( newHandStack );
                if( newHandStack != null )
                {
					notifyStackTaken( slotNum, button, newHandStack );
					super.func_75142_b();
                }
                else
                {
					notifyEmptySlotClicked( slotNum, button );
                }
				return newHandStack;
			}
			else if( ((clickType == 0) || (clickType == 1)) && button == 0 )
			{
				// Left click and shift-left click take from the slot. The hand stays a separate
				// copy.
				ItemStack slotStack = slot.func_75211_c();
				ItemStack newHandStack;
				if( handStack == null )
				{
					newHandStack = (slotStack != null) ? slotStack.func_77946_l() : null;
					if( newHandStack == null )
					{
						notifyEmptySlotClicked( slotNum, button );
						return null;
					}
				}
				else if( InventoryUtil.areItemsStackable( handStack, slotStack ) )
				{
					// Same kind: the counts add, capped at func_77976_d. With 3 in hand, 2 in the
					// slot and a cap of 4, the hand ends up with 4.
					newHandStack = handStack.func_77946_l();
					newHandStack.field_77994_a = Math.min( handStack.field_77994_a + slotStack.field_77994_a, handStack.func_77976_d() );
				}
				else
				{
					// A held item of another kind is cleared from the hand, not swapped with the
					// slot.
					newHandStack = null;
				}
				
				// Shift fills the hand to func_77976_d regardless of how many were combined.
				if( clickType == 1 && newHandStack != null )
				{
					newHandStack.field_77994_a = newHandStack.func_77976_d();
				}

				inventoryPlayer.func_70437_b( newHandStack );
				notifyStackTaken( slotNum, button, newHandStack );
				super.func_75142_b();
				return newHandStack;
			}
			else if( ((clickType == 0) || (clickType == 1)) && button == 1 )
			{
				ItemStack slotStack = slot.func_75211_c();
				// Right click with a programming item uses up one from the hand. The slot is left
				// as is, and the listener is told through notifyStackPlaced. Shift-right click
				// clears the whole hand.
				if( isProgrammingItem( handStack ) )
				{
					// Place only one item
					ItemStack newHandStack;
					if( handStack.field_77994_a > 1 && clickType != 1 )
					{
						newHandStack = handStack.func_77946_l();
						newHandStack.field_77994_a -= 1;
					}
					else
					{
						newHandStack = null;
					}
					inventoryPlayer.func_70437_b( newHandStack );

					notifyStackPlaced( slotNum, button, newHandStack );
					super.func_75142_b();
					return newHandStack;
				}
				else if( slotStack == null && handStack == null )
				{
					notifyEmptySlotClicked( slotNum, button );
					return null;
				}
			}
		}
				
		return null;
    }

	/**
	 * Each of these notify methods forwards to the listener only when one is set.
	 * stackRemainingInHand may be null when the hand was emptied.
	 */
	private void notifyStackPlaced( int slotNum, int mouseButtonUsed, ItemStack stackRemainingInHand )
	{
		if( m_listener != null )
		{
			m_listener.onStackPlaced( this, slotNum, mouseButtonUsed, stackRemainingInHand );
		}
	}

	private void notifyStackTaken( int slotNum, int mouseButtonUsed, ItemStack stackTaken )
	{
		if( m_listener != null )
		{
			m_listener.onStackTaken( this, slotNum, mouseButtonUsed, stackTaken );
		}
	}

	private void notifyStackSwapped( int slotNum, int mouseButtonUsed, ItemStack stackTaken )
	{
		if( m_listener != null )
		{
			m_listener.onStackSwapped( this, slotNum, mouseButtonUsed, stackTaken );
		}
	}

	private void notifyEmptySlotClicked( int slotNum, int mouseButtonUsed )
	{
		if( m_listener != null )
		{
			m_listener.onEmptySlotClicked( this, slotNum, mouseButtonUsed );
		}
	}

	private void notifyStackDeleted( int slotNum, int mouseButtonUsed )
	{
		if( m_listener != null )
		{
			m_listener.onStackDeleted( this, slotNum, mouseButtonUsed );
		}
	}
   
    /**
     * Overridden to do nothing, so the base-class retry after a slot click never happens.
     */
    @Override
    protected void func_75133_b( int slotNum, int button, boolean shift, EntityPlayer player )
    {
		// Slot clicks are never retried
    }

    /**
     * Returns true only for slots whose field_75222_d is below FIRST_CODE_SLOT, leaving code,
     * toolbox and library slots out.
     */
    @Override
    public boolean func_94531_b( Slot slot )
    {
		// Dragging items is some odd animation that we dont want
    	return slot.field_75222_d < FIRST_CODE_SLOT;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slotNum)
    {
		// A turtle locked by another player blocks transfers in both directions, including from
		// the player's own slots.
		if( getPlayerLockView( player ) == TurtleLockView.LockedByAnother )
    	{
    		return null;
    	}
    
		// Shift-clicks only move items between the turtle range (36 to 51) and the player range (0
		// to 35). Shift-clicks in other ranges return null.
		if( slotNum >= FIRST_TURTLE_SLOT && slotNum < FIRST_CODE_SLOT )
		{
			// Begin shift clicking from turtle inventory to player inventory
			return tryItemMerge( player, slotNum, FIRST_PLAYER_SLOT, FIRST_TURTLE_SLOT, true );
		}
		else if( slotNum >= FIRST_PLAYER_SLOT && slotNum < FIRST_TURTLE_SLOT )
		{
			// Begin shift clicking player inventory items to turtle inventory
			return tryItemMerge( player, slotNum, FIRST_TURTLE_SLOT, FIRST_CODE_SLOT, false );
		}
		return null;
    }
    
    /**
     * lastSlot is exclusive, as both callers show by passing the first index past the range. The
     * result is a copy of the stack taken before the merge, or null when nothing could move.
     */
    private ItemStack tryItemMerge( EntityPlayer player, int slotNum, int firstSlot, int lastSlot, boolean reverse )
    {
		ItemStack originalStack = null;
        Slot slot = (Slot)this.field_75151_b.get( slotNum );
        if( slot != null && slot.func_75216_d() )
        {
            ItemStack clickedStack = slot.func_75211_c();
            originalStack = clickedStack.func_77946_l();
            // func_75135_a works on clickedStack itself, lowering its count by whatever it placed,
            // which the checks below read.
            if( !this.func_75135_a( clickedStack, firstSlot, lastSlot, reverse ) )
            {
                return null;
            }

            // A fully moved stack leaves the slot empty. A partial move keeps the reduced stack
            // and calls func_75218_e on the slot.
            if( clickedStack.field_77994_a == 0 )
            {
                slot.func_75215_d( null );
            }
            else
            {
                slot.func_75218_e();
            }

            // No change in count means nothing moved, so null is returned.
            if( clickedStack.field_77994_a == originalStack.field_77994_a )
            {
                return null;
            }

            slot.func_82870_a( player, clickedStack );
        }
		return originalStack;
    }    
    
    /**
     * slotNum counts from the first code cell, and the result is the cell where the cursor should
     * go next. Out-of-range input, or an edit that does not apply, returns slotNum unchanged.
     */
    public int customGuiInteraction( int slotNum, CustomGuiInteraction type )
    {
    	if( slotNum >= 0 && slotNum < CODE_AREA_WIDTH * CODE_AREA_HEIGHT )
    	{
			Slot slot = this.func_75139_a( FIRST_CODE_SLOT + slotNum );
			IInventory inventory = slot.field_75224_c;

			switch( type )
			{ 
			case NewLine:
				{
					return insertRow( inventory, slotNum );
				}
			case Space:
				{
					return insertSpace( inventory, slotNum, 1 );
				}
			case Delete:
				{
					// Delete on an empty row at column 0 removes the row. Past the row's last item
					// it pulls the next row up when both fit in 12 cells. Otherwise it removes one
					// cell.
					if( slotNum % CODE_AREA_WIDTH == 0 && isRowEmpty( inventory, slotNum ) )
					{
						return deleteRow( inventory, slotNum );
					}
					else if( (getColumn( slotNum ) >= measureRow( inventory, slotNum )) && 
						     (getColumn( slotNum ) + measureRow( inventory, slotNum + CODE_AREA_WIDTH ) <= CODE_AREA_WIDTH) )
					{
						return mergeRows( inventory, slotNum );
					}
					else
					{
						return deleteItems( inventory, slotNum, 1 );
					}
				}
			case Backspace:
				{
					// Backspace at cell 0 does nothing. Inside a row it deletes the cell to the
					// left.
					if( slotNum > 0 )
					{
						if( slotNum % CODE_AREA_WIDTH > 0 )
						{
							return deleteItems( inventory, slotNum - 1, 1 );
						}
						else if( isRowEmpty( inventory, slotNum - 1 ) )
						{
							return deleteRow( inventory, slotNum - 1 );
						}
						else if( measureRow( inventory, slotNum - 1 ) + measureRow( inventory, slotNum ) <= CODE_AREA_WIDTH )
						{
							// The cursor lands just after the previous row's content. With slotNum
							// 24, a previous row measuring 3 and a current row measuring 6, 3 + 6
							// <= 12, so start is 12 + 3 = 15 and row 2 is copied into cells 15
							// onward.
							int start = (getRow(slotNum - 1) * CODE_AREA_WIDTH) + measureRow( inventory, slotNum - 1 );
							return mergeRows( inventory, start );
						}
					}
					break;
				}
			}
		}
		// Any case that did not edit leaves the cursor where it was.
		return slotNum;
    }   
    
    private int insertSpace( IInventory inventory, int start, int size )
    {
    	// If it won't fit on the line then don't do anything
    	int lineStart = start - (start % CODE_AREA_WIDTH);
    	int lineEnd = lineStart + CODE_AREA_WIDTH - 1;
		// A gap cannot start at the last cell. With start 5 and size 1 on row 0, lineEnd is 11 and
		// 6 <= 11, so the insert goes ahead.
		if( start + size > lineEnd )
		{
			return start;
		}
		
		// If it'll be pushing off something, then don't do anything
		for( int i=(lineEnd + 1) - size; i<=lineEnd; ++i )
		{
			// Refuses when any of the last size cells of the row is occupied, so nothing is ever
			// pushed past the row's end.
			ItemStack overflow = inventory.func_70301_a( i );
			if( overflow != null )
			{
				return start; 
			}
		}
		
		// Push rest of row over
		for( int i=lineEnd; i>=start + size; --i )
		{
			// Copies from the end backwards so no cell is overwritten before it has been read. For
			// start 5 this moves 10 to 11, down to 5 to 6, and then clears 5, returning 6.
			inventory.func_70299_a( i, inventory.func_70301_a( i - size ) );
		}
		for( int i=start; i<start + size; ++i )
		{
			inventory.func_70299_a( i, null );
		}
		inventory.func_70296_d();
		super.func_75142_b();
		return start + size;
    }
    	
    /**
     * Index of the first occupied cell in start's row, or the row's first cell when the row is
     * empty.
     */
    private int findRowStart( IInventory inventory, int start )
    {
    	int lineStart = start - (start % CODE_AREA_WIDTH);
    	int lineEnd = lineStart + CODE_AREA_WIDTH - 1;
    	for( int i=lineStart; i<=lineEnd; ++i )
    	{	
			ItemStack item = inventory.func_70301_a( i );
			if( item != null )
			{
				return i;
    		}
    	}   	
		return lineStart;
    }

    /**
     * Length up to and including the last occupied cell, gaps included. A row with items in
     * columns 0 and 4 measures 5, and an empty row measures 0.
     */
    private int measureRow( IInventory inventory, int start )
    {
    	int lineStart = start - (start % CODE_AREA_WIDTH);
    	int lineEnd = lineStart + CODE_AREA_WIDTH - 1;
    	for( int i=lineEnd; i>=lineStart; --i )
    	{	
			ItemStack item = inventory.func_70301_a( i );
			if( item != null )
			{
				return i - lineStart + 1;
    		}
    	}   	
		return 0;
    }

    private boolean isRowEmpty( IInventory inventory, int start )
    {
    	return measureRow( inventory, start ) == 0;
    }

    private int getColumn( int start )
    {
    	return start % CODE_AREA_WIDTH;
    }
    
    private int getRow( int start )
    {
    	return start / CODE_AREA_WIDTH;
    }
    
    
    /**
     * Splits start's row at start, moving the tail to a new row below with the same indentation as
     * the original content.
     */
    private int insertRow( IInventory inventory, int start )
    {
    	// Don't insert within the last row
    	if( start >= CODE_AREA_WIDTH * CODE_AREA_HEIGHT - CODE_AREA_WIDTH )
    	{
    		return start;
    	}
    	 
    	// Don't do anything if there's stuff at the end of the listing
    	for( int i=CODE_AREA_WIDTH * CODE_AREA_HEIGHT - CODE_AREA_WIDTH; i<CODE_AREA_WIDTH * CODE_AREA_HEIGHT; ++i )
    	{
			ItemStack item = inventory.func_70301_a( i );
			if( item != null )
			{
				return start; 
    		}
    	}
    	
    	// Work out the start point we're working from
    	int oldLineStart = start - (start % CODE_AREA_WIDTH);
    	// The indentation is the first occupied column, or start itself when start comes before
    	// it. With content in cells 14 to 18 and start 15 this gives 14, so the new row's content
    	// starts at 26.
    	int oldLineContentStart = Math.min( start, findRowStart( inventory, start ) );
    	int oldLineEnd = oldLineStart + CODE_AREA_WIDTH - 1;
    	
		int newLineStart = oldLineStart + CODE_AREA_WIDTH;
		int newLineContentStart = oldLineContentStart + CODE_AREA_WIDTH;
		int newLineEnd = oldLineEnd + CODE_AREA_WIDTH;
    	
    	// push items out of harms way
    	for( int i=CODE_AREA_WIDTH * CODE_AREA_HEIGHT - 1; i>=newLineEnd + 1; --i )
    	{
			// Shifts every row after the new one down by 12, copying backwards from the last cell
			// so nothing is overwritten before it is read.
			inventory.func_70299_a( i, inventory.func_70301_a( i - CODE_AREA_WIDTH ) );
    	}
    	
    	// shift line and pull line down if necessary
    	for( int i=newLineStart; i<=newLineEnd; ++i )
    	{
			// Maps each new-row cell back to the old row. In the example above, cells 24 and 25
			// are cleared, and 26 to 34 take 15 to 23.
			int oldLineSlot = start + (i - newLineContentStart);
			if( oldLineSlot >= start && oldLineSlot <= oldLineEnd )
			{
				inventory.func_70299_a( i, inventory.func_70301_a( oldLineSlot ) );
			}
			else
			{
				inventory.func_70299_a( i, null );
			}
    	}   
    	    		    	
		// The moved tail is cleared from the old row, leaving its cells before start in place.
		for( int i=start; i<=oldLineEnd; ++i )
    	{
			inventory.func_70299_a( i, null );
    	}
    	
		inventory.func_70296_d();
		super.func_75142_b();
		// The cursor goes to the first content cell of the new row.
		return newLineContentStart;
    }    
    
    /**
     * Removes size cells at start, shifts the rest of the row left and clears the freed tail.
     * Cells past the row's end are refused.
     */
    private int deleteItems( IInventory inventory, int start, int size )
    {
    	int lineStart = start - (start % CODE_AREA_WIDTH);
    	int lineEnd = lineStart + CODE_AREA_WIDTH - 1;
		if( start + size > lineEnd + 1 )
		{
			return start;
		}

    	// Size 1 at start 3 on row 0 copies cells 4 to 11 into 3 to 10 and clears 11.
    	for( int i=start; i<=lineEnd; ++i )
    	{
    		int srcSlot = i + size;
    		if( srcSlot <= lineEnd )
    		{
    			inventory.func_70299_a( i, inventory.func_70301_a( srcSlot ) );
    		}
    		else
    		{
    			inventory.func_70299_a( i , null );
    		}
    	}
   		inventory.func_70296_d();
		super.func_75142_b();
		return start;
    }  
        
    private int deleteRow( IInventory inventory, int start )
    {
    	int lineStart = start - (start % CODE_AREA_WIDTH);
    	// Every cell from this row's start to the end of the grid takes the value 12 cells later,
    	// moving all later rows up one.
    	for( int i=lineStart; i<CODE_AREA_WIDTH * CODE_AREA_HEIGHT; ++i )
    	{
    		inventory.func_70299_a( i, inventory.func_70301_a( i + CODE_AREA_WIDTH ) );
    	}
    	
   		inventory.func_70296_d();
		super.func_75142_b();
		return lineStart;
	}    
    
    /**
     * Appends the next row's cells at start, then removes that row. Callers only merge when both
     * rows fit together, so the copied range never cuts into the next row's content.
     */
    private int mergeRows( IInventory inventory, int start )
    {		
    	int lineStart = start - (start % CODE_AREA_WIDTH);
    	int lineEnd = lineStart + CODE_AREA_WIDTH - 1;
		int nextLineStart = lineStart + CODE_AREA_WIDTH;
 		// The next row is copied from its first cell. With start 17, cells 24 to 30 go to 17 to
 		// 23.
 		for( int i=start; i<=lineEnd; ++i )
    	{
            inventory.func_70299_a( i, inventory.func_70301_a( nextLineStart + (i - start) ) );
    	}   

    	// The next row is now a copy, so it is removed and every later row moves up one.
    	deleteRow( inventory, nextLineStart );		
    	return start;
    }    
}
