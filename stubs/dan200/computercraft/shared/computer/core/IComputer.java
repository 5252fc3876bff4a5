// Stand-in for the turtle-computer mod's computer interface.
package dan200.computercraft.shared.computer.core;

public interface IComputer
{
	int getInstanceID();
	String getLabel();
	void queueEvent( String event );
}
