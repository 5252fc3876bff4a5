package dan200.computercraftedu.shared.codegen;

import dan200.computercraftedu.ComputerCraftEdu.Items;
import dan200.computercraftedu.shared.items.ItemProgrammingIcon;
import dan200.computercraftedu.shared.turtle.inventory.ContainerTurtleRemote;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Checks a program's code grid. The grid is read row by row; empty cells only separate icons. A
 * statement, a block header or an expression never runs past the end of its row, but one row may
 * hold several statements. One recursive-descent pass over the icons reports errors and
 * suggestions, and after an error skips the rest of the row.
 */
public class SyntaxChecker
{
	private static final int WIDTH = ContainerTurtleRemote.CODE_AREA_WIDTH;
	private static final int SIZE = WIDTH * ContainerTurtleRemote.CODE_AREA_HEIGHT;

	// Expression types
	private static final int ANY = 0;
	private static final int BOOL = 1;
	private static final int NUM = 2;
	private static final int FAILED = -1;	// error already reported
	private static final int MISSING = -2;	// no value where one belongs

	private final List<Integer> m_pos = new ArrayList<Integer>();
	private final List<Item> m_items = new ArrayList<Item>();
	private final List<EnumSet<IconCategory>> m_cats = new ArrayList<EnumSet<IconCategory>>();
	private final List<SyntaxError> m_errors;
	private final List<SyntaxSuggestion> m_suggestions;
	private int m_next;
	private int m_loopDepth;

	public static void check( ItemStack[] grid, List<SyntaxError> errors, List<SyntaxSuggestion> suggestions )
	{
		new SyntaxChecker( grid, errors, suggestions ).parseBlock( false, EnumSet.noneOf( IconCategory.class ) );
	}

	private SyntaxChecker( ItemStack[] grid, List<SyntaxError> errors, List<SyntaxSuggestion> suggestions )
	{
		m_errors = errors;
		m_suggestions = suggestions;
		for( int i=0; i<Math.min( grid.length, SIZE ); ++i )
		{
			if( grid[i] != null )
			{
				Item item = grid[i].func_77973_b();
				m_pos.add( i );
				m_items.add( item );
				m_cats.add( (item instanceof ItemProgrammingIcon) ? ((ItemProgrammingIcon)item).getCategories() : EnumSet.noneOf( IconCategory.class ) );
			}
		}
	}

	// Token access

	private boolean onRow( int row )
	{
		return m_next < m_pos.size() && m_pos.get( m_next ) / WIDTH == row;
	}

	private boolean is( int row, IconCategory category )
	{
		return onRow( row ) && m_cats.get( m_next ).contains( category );
	}

	private boolean isItem( Item... items )
	{
		for( Item item : items )
		{
			if( m_next < m_items.size() && m_items.get( m_next ) == item )
			{
				return true;
			}
		}
		return false;
	}

	private int pos()
	{
		return m_pos.get( m_next );
	}

	private int lastEnd()
	{
		return m_pos.get( m_next - 1 ) + 1;
	}

	private void skipRow( int row )
	{
		while( onRow( row ) )
		{
			m_next++;
		}
	}

	// Results

	private void error( int start, int end, String name )
	{
		m_errors.add( new SyntaxError( new Range( start, end ), name ) );
	}

	private void suggest( int start, int end, boolean required, EnumSet<IconCategory> categories )
	{
		if( start < end && end <= SIZE )
		{
			m_suggestions.add( new SyntaxSuggestion( new Range( start, end ), categories, required ) );
		}
	}

	/** A required suggestion in the cell after the last icon, when that cell is on the same row. */
	private void suggestNext( IconCategory category )
	{
		int cell = lastEnd();
		if( cell % WIDTH != 0 )
		{
			suggest( cell, cell + 1, true, EnumSet.of( category ) );
		}
	}

	/** Reports a missing icon after the icons from start; false when it is missing. */
	private boolean expect( int row, int start, IconCategory category, String name )
	{
		if( is( row, category ) )
		{
			m_next++;
			return true;
		}
		error( start, lastEnd(), name );
		suggestNext( category );
		skipRow( row );
		return false;
	}

	// Statements

	/** Parses statements up to one of the terminators (true) or the end of the program (false). */
	private boolean parseBlock( boolean inBlock, EnumSet<IconCategory> terminators )
	{
		int prevRow = ( m_next > 0 ) ? (lastEnd() - 1) / WIDTH : -1;
		while( m_next < m_pos.size() )
		{
			int row = pos() / WIDTH;
			if( inBlock )
			{
				// Empty rows inside a block may take a statement or close the block
				EnumSet<IconCategory> fits = EnumSet.of( IconCategory.Statement );
				fits.addAll( terminators );
				if( m_loopDepth > 0 )
				{
					fits.add( IconCategory.Break );
				}
				for( int r=prevRow + 1; r<row; ++r )
				{
					suggest( r * WIDTH, (r + 1) * WIDTH, false, fits );
				}
			}
			if( !Collections.disjoint( m_cats.get( m_next ), terminators ) )
			{
				return true;
			}
			parseStatement( row );
			prevRow = (lastEnd() - 1) / WIDTH;
		}
		return false;
	}

	private void parseStatement( int row )
	{
		int start = pos();
		EnumSet<IconCategory> cats = m_cats.get( m_next );
		boolean endsInValue = false;
		boolean takesValue = false;
		if( cats.contains( IconCategory.If ) || cats.contains( IconCategory.While ) || cats.contains( IconCategory.For ) || cats.contains( IconCategory.Repeat ) )
		{
			if( !parseBlockStatement( row, start, cats ) )
			{
				return;
			}
		}
		else if( isItem( Items.select ) )
		{
			m_next++;
			if( parseTyped( row, start, NUM ) == FAILED )
			{
				skipRow( row );
				return;
			}
			endsInValue = true;
		}
		else if( cats.contains( IconCategory.Variable ) )
		{
			// Assignment: variable = value
			m_next++;
			if( !expect( row, start, IconCategory.Assign, "missing_assign" ) )
			{
				return;
			}
			if( parseTyped( row, start, ANY ) == FAILED )
			{
				skipRow( row );
				return;
			}
			endsInValue = true;
		}
		else if( cats.contains( IconCategory.SingleLineStatement ) )
		{
			boolean setter = isItem( Items.setRedstone, Items.setRedstoneUp, Items.setRedstoneDown );
			m_next++;
			if( setter )
			{
				// A redstone setter may take a true/false value after it
				if( is( row, IconCategory.Expression ) && !is( row, IconCategory.SingleLineStatement ) )
				{
					if( parseTyped( row, start, BOOL ) == FAILED )
					{
						skipRow( row );
						return;
					}
					endsInValue = true;
				}
				else
				{
					takesValue = true;
				}
			}
		}
		else if( cats.contains( IconCategory.Break ) )
		{
			m_next++;
			if( m_loopDepth == 0 )
			{
				error( start, start + 1, "break_outside_loop" );
			}
		}
		else if( cats.contains( IconCategory.End ) )
		{
			m_next++;
			error( start, start + 1, "stray_end" );
			return;
		}
		else if( cats.contains( IconCategory.Else ) || cats.contains( IconCategory.ElseIf ) )
		{
			error( start, start + 1, "stray_else" );
			skipRow( row );
			return;
		}
		else
		{
			// A value, operator or keyword can't start a statement
			if( cats.contains( IconCategory.Expression ) )
			{
				parseBinary( row, 1 );
			}
			else
			{
				m_next++;
			}
			error( start, lastEnd(), "not_statement" );
			return;
		}

		// Optional: what may follow a complete statement on the rest of the row where it ends
		int end = lastEnd();
		int endRow = (end - 1) / WIDTH;
		if( end % WIDTH != 0 )
		{
			EnumSet<IconCategory> fits = EnumSet.of( IconCategory.Statement );
			if( endsInValue )
			{
				fits.add( IconCategory.Operator );
			}
			if( takesValue )
			{
				fits.add( IconCategory.BooleanExpression );
			}
			suggest( end, onRow( endRow ) ? pos() : (endRow + 1) * WIDTH, false, fits );
		}
	}

	/** if/elseIf/else, while, for and repeat, each closed by end; false when end is missing. */
	private boolean parseBlockStatement( int row, int start, EnumSet<IconCategory> cats )
	{
		m_next++;
		boolean loop = !cats.contains( IconCategory.If );
		if( cats.contains( IconCategory.If ) )
		{
			parseHeader( row, start, BOOL, IconCategory.Then, "missing_then" );
		}
		else if( cats.contains( IconCategory.While ) )
		{
			parseHeader( row, start, BOOL, IconCategory.Do, "missing_do" );
		}
		else if( cats.contains( IconCategory.For ) )
		{
			// for variable = number to number do
			if( !is( row, IconCategory.Variable ) )
			{
				error( start, lastEnd(), "missing_variable" );
				suggestNext( IconCategory.Variable );
				skipRow( row );
			}
			else
			{
				m_next++;
				if( expect( row, start, IconCategory.Assign, "missing_assign" ) &&
					parseHeader( row, start, NUM, IconCategory.To, "missing_to" ) )
				{
					parseHeader( row, start, NUM, IconCategory.Do, "missing_do" );
				}
			}
		}
		else if( parseTyped( row, start, NUM ) == FAILED )
		{
			// repeat number
			skipRow( row );
		}

		if( loop )
		{
			m_loopDepth++;
		}
		EnumSet<IconCategory> terminators = loop ? EnumSet.of( IconCategory.End ) : EnumSet.of( IconCategory.ElseIf, IconCategory.Else, IconCategory.End );
		while( parseBlock( true, terminators ) )
		{
			int keyword = pos();
			int keywordRow = keyword / WIDTH;
			if( is( keywordRow, IconCategory.End ) )
			{
				m_next++;
				if( loop )
				{
					m_loopDepth--;
				}
				return true;
			}
			boolean elseIf = is( keywordRow, IconCategory.ElseIf );
			m_next++;
			if( elseIf )
			{
				parseHeader( keywordRow, keyword, BOOL, IconCategory.Then, "missing_then" );
			}
			else
			{
				terminators = EnumSet.of( IconCategory.End );
			}
		}
		if( loop )
		{
			m_loopDepth--;
		}

		// The program ended inside the block: end belongs on the row after the last icon, at
		// the block's indent
		error( start, start + 1, "missing_end" );
		int cell = ((lastEnd() - 1) / WIDTH + 1) * WIDTH + start % WIDTH;
		suggest( cell, cell + 1, true, EnumSet.of( IconCategory.End ) );
		return false;
	}

	/** A value then a keyword on the header's row; false after an error (the row is skipped). */
	private boolean parseHeader( int row, int start, int type, IconCategory keyword, String missing )
	{
		if( parseTyped( row, start, type ) == FAILED )
		{
			skipRow( row );
			return false;
		}
		return expect( row, start, keyword, missing );
	}

	// Expressions

	/** A value of the given type where the icons from start need one. */
	private int parseTyped( int row, int start, int type )
	{
		int first = onRow( row ) ? pos() : lastEnd();
		int result = parseBinary( row, 1 );
		if( result == MISSING )
		{
			error( start, lastEnd(), "missing_value" );
			suggestNext( valueCategory( type ) );
			return FAILED;
		}
		return checkType( result, type, first );
	}

	private static IconCategory valueCategory( int type )
	{
		return ( type == BOOL ) ? IconCategory.BooleanExpression : ( type == NUM ) ? IconCategory.NumericExpression : IconCategory.Expression;
	}

	private int checkType( int result, int type, int first )
	{
		if( result == FAILED || type == ANY || result == ANY || result == type )
		{
			return result;
		}
		error( first, lastEnd(), type == BOOL ? "expected_condition" : "expected_number" );
		return FAILED;
	}

	private static int precedence( Item item )
	{
		if( item == Items.or ) return 1;
		if( item == Items.and ) return 2;
		if( item == Items.equalTo || item == Items.notEqualTo || item == Items.greaterThan || item == Items.lessThan || item == Items.greaterThanOrEqualTo || item == Items.lessThanOrEqualTo ) return 3;
		if( item == Items.plus || item == Items.minus ) return 4;
		if( item == Items.times || item == Items.dividedBy ) return 5;
		return 0;
	}

	/** Binary operators at or above minPrecedence, by precedence climbing. */
	private int parseBinary( int row, int minPrecedence )
	{
		int first = onRow( row ) ? pos() : 0;
		int left = parseUnary( row );
		while( left >= 0 && onRow( row ) && precedence( m_items.get( m_next ) ) >= minPrecedence )
		{
			Item op = m_items.get( m_next );
			int precedence = precedence( op );
			boolean equality = ( op == Items.equalTo || op == Items.notEqualTo );
			int operandType = ( precedence <= 2 ) ? BOOL : equality ? ANY : NUM;
			int opPos = pos();
			m_next++;
			int rightFirst = onRow( row ) ? pos() : 0;
			int right = parseBinary( row, precedence + 1 );
			if( right == MISSING )
			{
				return missingOperand( opPos, operandType );
			}
			if( checkType( left, operandType, first ) == FAILED || checkType( right, operandType, rightFirst ) == FAILED )
			{
				return FAILED;
			}
			left = ( precedence >= 4 ) ? NUM : BOOL;
		}
		return left;
	}

	private int parseUnary( int row )
	{
		if( !is( row, IconCategory.Expression ) )
		{
			return MISSING;
		}
		EnumSet<IconCategory> cats = m_cats.get( m_next );
		if( isItem( Items.not, Items.minus ) )
		{
			// not and the minus sign apply to the value after them
			int type = isItem( Items.not ) ? BOOL : NUM;
			int opPos = pos();
			m_next++;
			int first = onRow( row ) ? pos() : 0;
			int operand = parseUnary( row );
			if( operand == MISSING )
			{
				return missingOperand( opPos, type );
			}
			return ( checkType( operand, type, first ) == FAILED ) ? FAILED : type;
		}
		m_next++;
		if( cats.contains( IconCategory.Variable ) )
		{
			return ANY;
		}
		return cats.contains( IconCategory.NumericExpression ) ? NUM : BOOL;
	}

	private int missingOperand( int opPos, int type )
	{
		error( opPos, opPos + 1, "missing_value" );
		suggestNext( valueCategory( type ) );
		return FAILED;
	}
}
