// Stand-in for the turtle-computer mod's interface of containers that show a computer.
package dan200.computercraft.shared.computer.core;

public interface IComputerContainer
{
	IComputer getComputer();
}
