package dan200.computercraftedu.shared.turtle.blocks;

import dan200.computercraft.shared.computer.core.ServerComputer;
import dan200.computercraft.shared.turtle.blocks.TileTurtle;
import dan200.computercraft.shared.turtle.core.TurtleBrain;
import dan200.computercraftedu.ComputerCraftEdu;
import dan200.computercraftedu.shared.turtle.core.ITurtleJuniorAccess;
import dan200.computercraftedu.shared.turtle.core.TurtleJuniorBrain;

// The turtle junior's tile: a turtle with the junior brain and a 35 x 21 terminal.
public class TileTurtleJunior extends TileTurtle
{
	@Override
	protected TurtleBrain createBrain()
	{
		return new TurtleJuniorBrain( this );
	}

	@Override
	public ITurtleJuniorAccess getAccess()
	{
		return (ITurtleJuniorAccess)super.getAccess();
	}

	@Override
	protected int getTerminalWidth()
	{
		return ComputerCraftEdu.terminalWidth_turtleJunior;
	}

	@Override
	protected int getTerminalHeight()
	{
		return ComputerCraftEdu.terminalHeight_turtleJunior;
	}

	// The turtle's computer, with the owner and the owner's library listing written into its user data
	@Override
	public ServerComputer createComputer()
	{
		ServerComputer computer = super.createComputer();
		if( computer != null )
		{
			((TurtleJuniorBrain)getAccess()).writeUserData( computer );
		}
		return computer;
	}
}
