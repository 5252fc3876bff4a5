/*
 * Keeps one owner's programs in memory as an ordered list and mirrors it to a compressed NBT file
 * in the world save. create, rename and delete each rewrite the whole file at once, while edits
 * made to an array from getGrid reach disk only on the next save. getLibrary hands out one shared
 * instance per file from a static cache, and resetLibraryCache empties it so the next lookup reads
 * from disk again. An index is a position in the list, so a delete shifts every later index down
 * by one.
 */
package dan200.computercraftedu.shared.programs;

import dan200.computercraftedu.shared.turtle.inventory.ContainerTurtleRemote;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;

/**
 * One owner's ordered programs, kept in <save folder>/computercraftedu/programs/<owner>.dat and
 * read through a cache keyed by that file. Titles are unique; visual programs hold a grid.
 */
public class UserProgramLibrary
{
	/**
	 * The program limit is the number of library slots on the remote screen and the grid size is
	 * its number of code cells, so changing the screen's dimensions changes both.
	 */
	public static final int MAX_PROGRAMS = ContainerTurtleRemote.LIBRARY_AREA_WIDTH * ContainerTurtleRemote.LIBRARY_AREA_HEIGHT;
	public static final int GRID_SIZE = ContainerTurtleRemote.CODE_AREA_WIDTH * ContainerTurtleRemote.CODE_AREA_HEIGHT;

	/**
	 * Entries stay until resetLibraryCache runs, so every caller for the same file edits the same
	 * list.
	 */
	private static final Map<File, UserProgramLibrary> s_cache = new HashMap<File, UserProgramLibrary>();

	public static void resetLibraryCache()
	{
		s_cache.clear();
	}

	// The library of an owner in a server world; null without an owner
	public static UserProgramLibrary getLibrary( World world, String owner )
	{
		// field_72995_K is the client-side flag, so library files are read and written only on the
		// server.
		if( owner == null || world == null || world.field_72995_K )
		{
			return null;
		}
		File folder = world.func_72860_G().func_75765_b();
		File file = new File( folder, "computercraftedu/programs/" + owner + ".dat" );
		UserProgramLibrary library = s_cache.get( file );
		if( library == null )
		{
			library = new UserProgramLibrary( file );
			s_cache.put( file, library );
		}
		return library;
	}

	private static class Program
	{
		String m_title;
		ProgramContentType m_type;
		ItemStack[] m_grid;
	}

	private final File m_file;
	private final List<Program> m_programs;

	private UserProgramLibrary( File file )
	{
		m_file = file;
		m_programs = new ArrayList<Program>();
		try
		{
			// CompressedStreamTools returns null for a file that does not exist yet, so a new
			// owner starts with an empty list and no error.
			NBTTagCompound root = CompressedStreamTools.func_74797_a( file );
			NBTTagList list = ( root != null ) ? root.func_150295_c( "programs", 10 ) : new NBTTagList();
			for( int i=0; i<list.func_74745_c(); ++i )
			{
				NBTTagCompound tag = list.func_150305_b( i );
				Program program = new Program();
				program.m_title = tag.func_74779_i( "title" );
				// The type is stored as an ordinal, so the order of ProgramContentType's constants
				// must stay as it is.
				program.m_type = ProgramContentType.values()[ tag.func_74762_e( "type" ) ];
				// readGrid gives null for an entry with no grid, which is how code programs come
				// back.
				program.m_grid = readGrid( tag );
				m_programs.add( program );
			}
		}
		catch( IOException e )
		{
			// The library keeps whatever entries were read before the failure and is still cached
			// and used.
			System.err.println( "ComputerCraftEdu: could not read " + file + ": " + e );
		}
	}

	public void save()
	{
		// The listing's entries, each with its program's grid
		NBTTagList list = getListing();
		// getListing makes one compound per program in list order, so entry i belongs to program i
		// and its grid can be added to that compound in place.
		for( int i=0; i<m_programs.size(); ++i )
		{
			writeGrid( list.func_150305_b( i ), m_programs.get( i ).m_grid );
		}
		NBTTagCompound root = new NBTTagCompound();
		root.func_74782_a( "programs", list );
		try
		{
			CompressedStreamTools.func_74795_b( root, m_file );
		}
		catch( IOException e )
		{
			System.err.println( "ComputerCraftEdu: could not write " + m_file + ": " + e );
		}
	}

	public int getProgramCount()
	{
		return m_programs.size();
	}

	public String getTitle( int index )
	{
		return m_programs.get( index ).m_title;
	}

	public ProgramContentType getType( int index )
	{
		return m_programs.get( index ).m_type;
	}

	// The live grid of a visual program (null for code), so edits go straight into the library
	public ItemStack[] getGrid( int index )
	{
		// Out-of-range indices give null here, while getTitle and getType throw for them.
		return ( index >= 0 && index < m_programs.size() ) ? m_programs.get( index ).m_grid : null;
	}

	public int indexOf( String title )
	{
		for( int i=0; i<m_programs.size(); ++i )
		{
			// The comparison is exact and case-sensitive; createProgram and renameProgram keep
			// titles unique, so at most one entry matches.
			if( m_programs.get( i ).m_title.equals( title ) )
			{
				return i;
			}
		}
		return -1;
	}

	// Returns the new index, or -1 when the title is taken or the library is full
	public int createProgram( String title, ProgramContentType type )
	{
		if( indexOf( title ) >= 0 || m_programs.size() >= MAX_PROGRAMS )
		{
			return -1;
		}
		Program program = new Program();
		program.m_title = title;
		program.m_type = type;
		// Only visual programs get an empty grid of GRID_SIZE cells; code programs keep null,
		// which writeGrid skips.
		program.m_grid = ( type == ProgramContentType.Visual ) ? new ItemStack[ GRID_SIZE ] : null;
		m_programs.add( program );
		save();
		// New programs are appended, so the returned index is the last position.
		return m_programs.size() - 1;
	}

	public boolean renameProgram( int index, String title )
	{
		int other = indexOf( title );
		// Renaming a program to its own current title succeeds, because the only match found is
		// the program itself.
		if( index < 0 || index >= m_programs.size() || ( other >= 0 && other != index ) )
		{
			return false;
		}
		m_programs.get( index ).m_title = title;
		save();
		return true;
	}

	public boolean deleteProgram( int index )
	{
		if( index < 0 || index >= m_programs.size() )
		{
			return false;
		}
		// Every later program moves down one index, so callers that hold indices have to adjust
		// them.
		m_programs.remove( index );
		save();
		return true;
	}

	// The listing {title, type} in order, as the computer's user data holds it under "edu_library"
	public NBTTagList getListing()
	{
		NBTTagList list = new NBTTagList();
		for( Program program : m_programs )
		{
			NBTTagCompound tag = new NBTTagCompound();
			tag.func_74778_a( "title", program.m_title );
			tag.func_74768_a( "type", program.m_type.ordinal() );
			list.func_74742_a( tag );
		}
		return list;
	}

	// A grid is kept as a list of {slot, item} for the filled cells
	public static void writeGrid( NBTTagCompound tag, ItemStack[] grid )
	{
		if( grid != null )
		{
			NBTTagList list = new NBTTagList();
			for( int i=0; i<grid.length; ++i )
			{
				if( grid[i] != null )
				{
					NBTTagCompound cell = new NBTTagCompound();
					grid[i].func_77955_b( cell );
					// The cell index is stored next to the item's own keys, so readGrid can put
					// the stack back in the same cell; empty cells are left out, so an empty
					// visual grid saves as an empty list.
					cell.func_74777_a( "slot", (short)i );
					list.func_74742_a( cell );
				}
			}
			// A null grid writes no "grid" key at all, which is how a code program is told apart
			// from an empty visual one.
			tag.func_74782_a( "grid", list );
		}
	}

	public static ItemStack[] readGrid( NBTTagCompound tag )
	{
		if( !tag.func_74764_b( "grid" ) )
		{
			return null;
		}
		ItemStack[] grid = new ItemStack[ GRID_SIZE ];
		NBTTagList list = tag.func_150295_c( "grid", 10 );
		for( int i=0; i<list.func_74745_c(); ++i )
		{
			NBTTagCompound cell = list.func_150305_b( i );
			// The stack is rebuilt from the same compound that carries its slot.
			grid[ cell.func_74765_d( "slot" ) ] = ItemStack.func_77949_a( cell );
		}
		return grid;
	}
}
