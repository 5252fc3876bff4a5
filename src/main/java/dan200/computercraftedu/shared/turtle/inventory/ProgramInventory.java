/*
 * Serves the remote's code grid cells from whichever array getGrid picks. On the client, or with
 * no turtle, that is its own m_slots; on the server it is the selected program's grid in the
 * owner's library. Writes go straight into that array, drop the cached syntax results and mark the
 * change unsaved only when the array is not m_slots, and func_70296_d then saves the library.
 * Errors and suggestions are computed lazily by check and reused until an edit or a switch to
 * another grid array.
 */
package dan200.computercraftedu.shared.turtle.inventory;

import dan200.computercraftedu.shared.codegen.SyntaxChecker;
import dan200.computercraftedu.shared.codegen.SyntaxError;
import dan200.computercraftedu.shared.codegen.SyntaxSuggestion;
import dan200.computercraftedu.shared.programs.UserProgramLibrary;
import dan200.computercraftedu.shared.turtle.core.ITurtleJuniorAccess;
import dan200.computercraftedu.shared.util.SimpleInventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * The 264 code grid cells of ContainerTurtleRemote. On the server they are the selected program's
 * grid in the owner's library (saved on change); on the client they hold what the sync sends.
 */
public class ProgramInventory extends SimpleInventory
{
	/**
	 * Every bounds check below uses SIZE, and the superclass array is built with the same count.
	 */
	private static final int SIZE = UserProgramLibrary.GRID_SIZE;

	private final ContainerTurtleRemote m_container;
	/**
	 * Set by a write into a library grid; func_70296_d clears it whether or not it saved.
	 */
	private boolean m_unsaved;

	// The grid last checked and its results (null until checked, and after an edit)
	private ItemStack[] m_checkedGrid;
	private List<SyntaxError> m_errors;
	private List<SyntaxSuggestion> m_suggestions;

	public ProgramInventory( ContainerTurtleRemote container )
	{
		super( "program", SIZE );
		m_container = container;
	}

	private UserProgramLibrary getLibrary()
	{
		ITurtleJuniorAccess turtle = m_container.getTurtle();
		return ( turtle != null ) ? UserProgramLibrary.getLibrary( turtle.getWorld(), turtle.getOwnerName() ) : null;
	}

	// The cells shown: the client's own slots, or the selected program's grid (null for none)
	private ItemStack[] getGrid()
	{
		ITurtleJuniorAccess turtle = m_container.getTurtle();
		if( turtle == null || turtle.getWorld().field_72995_K )
		{
			return m_slots;
		}
		UserProgramLibrary library = getLibrary();
		return ( library != null ) ? library.getGrid( turtle.getSelectedProgram() ) : null;
	}

	/**
	 * Fills both lists on demand, so callers must read them through getProgramErrors or
	 * getProgramSuggestions rather than the fields.
	 */
	private void check()
	{
		ItemStack[] grid = getGrid();
		// The identity test catches a switch to another program's array without an edit, while an
		// in-place edit is caught by func_70299_a nulling m_errors.
		if( m_errors == null || grid != m_checkedGrid )
		{
			m_errors = new ArrayList<SyntaxError>();
			m_suggestions = new ArrayList<SyntaxSuggestion>();
			// With no grid, both lists stay empty rather than null.
			if( grid != null )
			{
				SyntaxChecker.check( grid, m_errors, m_suggestions );
			}
			m_checkedGrid = grid;
		}
	}

	public List<SyntaxError> getProgramErrors()
	{
		check();
		return m_errors;
	}

	public List<SyntaxSuggestion> getProgramSuggestions()
	{
		check();
		return m_suggestions;
	}

	@Override
	public ItemStack func_70301_a( int slot )
	{
		ItemStack[] grid = getGrid();
		// A missing grid or an out-of-range slot reads as null instead of throwing.
		return ( grid != null && slot >= 0 && slot < SIZE ) ? grid[ slot ] : null;
	}

	@Override
	public void func_70299_a( int slot, ItemStack stack )
	{
		ItemStack[] grid = getGrid();
		if( grid != null && slot >= 0 && slot < SIZE )
		{
			grid[ slot ] = stack;
			m_errors = null;
			// Assigned rather than OR-ed: a write into m_slots, which is the client's copy, never
			// needs a library save.
			m_unsaved = ( grid != m_slots );
		}
	}

	@Override
	public void func_70296_d()
	{
		UserProgramLibrary library = getLibrary();
		// With no library, the flag is still cleared below, so that change is not retried.
		if( m_unsaved && library != null )
		{
			library.save();
		}
		m_unsaved = false;
	}

	@Override
	public ItemStack func_70298_a( int slot, int count )
	{
		ItemStack stack = func_70301_a( slot );
		if( stack == null )
		{
			return null;
		}
		ItemStack taken = stack.func_77979_a( count );
		// A stack split down to zero is written back as null, so the cell reads empty; the write
		// then marks it unsaved and the next call saves at once.
		func_70299_a( slot, ( stack.field_77994_a > 0 ) ? stack : null );
		func_70296_d();
		return taken;
	}

	@Override
	public ItemStack func_70304_b( int slot )
	{
		// Returns null here, so this call never hands a cell's stack back.
		return null;
	}
}
