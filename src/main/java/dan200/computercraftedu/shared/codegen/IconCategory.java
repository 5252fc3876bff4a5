package dan200.computercraftedu.shared.codegen;

/**
 * What an icon may be in the icon language. An icon carries every category it can act as; the
 * syntax checker and the toolbox's suggestions read them.
 */
public enum IconCategory
{
	Statement,				// Can start a statement
	SingleLineStatement,	// A statement on its own
	MultiLineStatement,		// Opens a block closed by end
	Expression,				// Can start a value
	BooleanExpression,		// Can start a condition
	NumericExpression,		// Can start a number
	Variable,				// A named variable (the for loop's counter)
	Operator,				// Goes between two values
	BooleanOperator,		// Between two conditions or values
	NumericOperator,		// Between two numbers
	Assign,					// variable = value
	If,
	Then,
	ElseIf,
	Else,
	End,
	While,
	Do,
	For,
	To,
	Repeat,
	Break
}
