/*
 * Runs SyntaxChecker over small icon grids and asserts the errors and suggestions it reports. Each
 * test calls check, which lays its rows into a 264-cell grid of 12 columns and refills the two
 * shared lists; assertOnlyError and suggestionAt then read those lists, so check must run first.
 * Error and suggestion ranges are counted in cells, row times 12 plus column, and the helpers
 * compare only their start and end.
 */
package dan200.computercraftedu.shared.codegen;

import static org.junit.Assert.*;

import dan200.computercraftedu.ComputerCraftEdu.Items;
import dan200.computercraftedu.TestGame;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.junit.BeforeClass;
import org.junit.Test;

// The checker over small programs of the registered icons; each row starts at column 0.
public class SyntaxCheckerTest
{
	/**
	 * Refilled by every check call; the asserts see only what the last call produced.
	 */
	private List<SyntaxError> m_errors;
	private List<SyntaxSuggestion> m_suggestions;

	@BeforeClass
	public static void load()
	{
		TestGame.start();
	}

	/**
	 * Each argument is one row: an Item becomes a new ItemStack, an ItemStack is used as is and
	 * null leaves the cell empty. For example the third icon of row 2 lands at cell 2 * 12 + 2 =
	 * 26. A row longer than 12 would run into the next row's cells, and more than 22 rows would
	 * pass the array's end.
	 */
	private void check( Object[]... rows )
	{
		ItemStack[] grid = new ItemStack[ 264 ];
		for( int r=0; r<rows.length; ++r )
		{
			for( int c=0; c<rows[r].length; ++c )
			{
				Object o = rows[r][c];
				grid[ r * 12 + c ] = ( o == null ) ? null : ( o instanceof ItemStack ) ? (ItemStack)o : new ItemStack( (Item)o );
			}
		}
		m_errors = new ArrayList<SyntaxError>();
		m_suggestions = new ArrayList<SyntaxSuggestion>();
		SyntaxChecker.check( grid, m_errors, m_suggestions );
	}

	/**
	 * Returns its varargs unchanged, so row() with no arguments gives an empty row.
	 */
	private static Object[] row( Object... icons )
	{
		return icons;
	}

	private static ItemStack var( String name )
	{
		return Items.variable.create( name );
	}

	private static ItemStack num( int n )
	{
		return Items.number.create( n );
	}

	/**
	 * Fails unless exactly one error came back, with this name and this start and end cell.
	 */
	private void assertOnlyError( String name, int start, int end )
	{
		assertEquals( 1, m_errors.size() );
		assertEquals( name, m_errors.get( 0 ).getName() );
		assertEquals( start, m_errors.get( 0 ).getRange().getStartLine() );
		assertEquals( end, m_errors.get( 0 ).getRange().getEndLine() );
	}

	/**
	 * Returns the first suggestion of the given kind whose half-open range [start, end) covers the
	 * cell, or null.
	 */
	private SyntaxSuggestion suggestionAt( int cell, boolean required )
	{
		for( SyntaxSuggestion s : m_suggestions )
		{
			if( s.isRequired() == required && cell >= s.getRange().getStartLine() && cell < s.getRange().getEndLine() )
			{
				return s;
			}
		}
		return null;
	}

	@Test
	public void validProgramsHaveNoErrors()
	{
		check( row( Items.ifItem, Items.detect, Items.and, Items.not, Items.detectUp, Items.then ),
			row( null, Items.moveForward, Items.moveForward, Items.turnLeft ),
			row( Items.elseIf, Items.getItemCount, Items.greaterThan, num( 0 ), Items.then ),
			row( null, Items.select, num( 2 ), null, Items.setRedstone, Items.trueItem ),
			row( Items.elseItem, null, Items.comment ),
			row( null, var( "x" ), Items.equalTo, var( "x" ), Items.plus, num( 2 ), Items.times, Items.minus, Items.randomNumber ),
			row( Items.end ) );
		assertTrue( m_errors.isEmpty() );

		check( row( Items.forItem, var( "i" ), Items.equalTo, num( 1 ), Items.to, num( 3 ), Items.doItem ),
			row( null, Items.whileItem, var( "i" ), Items.notEqualTo, num( 2 ), Items.doItem, Items.breakItem, Items.end ),
			row( null, Items.repeat, num( 2 ), Items.programDisk, Items.end ),
			row( Items.end ) );
		assertTrue( m_errors.isEmpty() );
	}

	@Test
	public void missingKeywordsAreErrorsWithRequiredSuggestions()
	{
		check( row( Items.ifItem, Items.detect, null, Items.moveForward ), row( Items.end ) );
		assertOnlyError( "missing_then", 0, 2 );
		assertEquals( EnumSet.of( IconCategory.Then ), suggestionAt( 2, true ).getSuggestions() );

		check( row( Items.forItem, var( "i" ), Items.equalTo, num( 1 ), num( 3 ), Items.doItem ), row( Items.end ) );
		assertOnlyError( "missing_to", 0, 4 );

		// The end belongs on the row after the last icon, at the block's indent
		check( row( null, Items.whileItem, Items.trueItem, Items.doItem ), row( null, null, Items.moveForward ) );
		// The error spans the while at cell 1; the end it asks for goes on row 2 at the while's
		// column, cell 24 + 1 = 25.
		assertOnlyError( "missing_end", 1, 2 );
		assertEquals( EnumSet.of( IconCategory.End ), suggestionAt( 25, true ).getSuggestions() );

		check( row( var( "x" ), Items.equalTo, num( 3 ), Items.plus ) );
		// The plus at cell 3 has no right operand, so a numeric value is required at cell 4.
		assertOnlyError( "missing_value", 3, 4 );
		assertEquals( EnumSet.of( IconCategory.NumericExpression ), suggestionAt( 4, true ).getSuggestions() );

		check( row( Items.select ) );
		assertOnlyError( "missing_value", 0, 1 );
	}

	@Test
	public void misplacedIconsAreErrors()
	{
		check( row( Items.ifItem, num( 3 ), Items.then ), row( Items.end ) );
		assertOnlyError( "expected_condition", 1, 2 );

		check( row( Items.repeat, Items.detect, Items.or, Items.random ), row( Items.end ) );
		assertOnlyError( "expected_number", 1, 4 );

		check( row( Items.setRedstone, num( 1 ) ) );
		assertOnlyError( "expected_condition", 1, 2 );

		check( row( Items.detect, Items.and, Items.trueItem ) );
		assertOnlyError( "not_statement", 0, 3 );

		check( row( Items.moveForward ), row( Items.breakItem ) );
		// Cell 12 is row 1, column 0.
		assertOnlyError( "break_outside_loop", 12, 13 );

		check( row( Items.end ) );
		assertOnlyError( "stray_end", 0, 1 );

		check( row( Items.repeat, num( 2 ) ), row( Items.elseItem ), row( Items.end ) );
		assertOnlyError( "stray_else", 12, 13 );
	}

	@Test
	public void optionalSuggestionsFollowStatementsAndFillEmptyRowsInBlocks()
	{
		check( row( Items.repeat, num( 2 ) ), row(), row( null, Items.setRedstone ), row( Items.end ) );
		assertTrue( m_errors.isEmpty() );
		// Nothing optional is offered at cell 2, right after the count; the empty row 1, cells 12
		// to 23 inside the block, offers statements, break or end.
		assertNull( suggestionAt( 2, false ) );
		assertEquals( EnumSet.of( IconCategory.Statement, IconCategory.Break, IconCategory.End ), suggestionAt( 12, false ).getSuggestions() );
		// The setRedstone at cell 25 may take an optional condition, offered from cell 26 to the
		// row's end at 36.
		assertEquals( EnumSet.of( IconCategory.Statement, IconCategory.BooleanExpression ), suggestionAt( 26, false ).getSuggestions() );
		assertEquals( 36, suggestionAt( 26, false ).getRange().getEndLine() );
		assertNotEquals( suggestionAt( 12, false ).getMessage( true ), suggestionAt( 12, false ).getMessage( false ) );

		// After a block closed on a later row, the rest of the end's row
		check( row( Items.ifItem, Items.detect, Items.then ), row( null, Items.moveForward ), row( Items.end ) );
		// The end sits at cell 24, so the statement suggestion covers the rest of row 2, from 25
		// up to 36.
		assertEquals( EnumSet.of( IconCategory.Statement ), suggestionAt( 25, false ).getSuggestions() );
		assertEquals( 36, suggestionAt( 25, false ).getRange().getEndLine() );
	}
}
