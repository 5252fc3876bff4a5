// Stand-in for the turtle-computer mod's registry of server computers, by instance id.
package dan200.computercraft.shared.computer.core;

import java.util.HashMap;
import java.util.Map;

public class ServerComputerRegistry
{
	private final Map<Integer, ServerComputer> m_computers = new HashMap<Integer, ServerComputer>();
	private int m_nextInstanceID = 0;
	private int m_nextComputerID = 0;

	public int getUnusedInstanceID()
	{
		return m_nextInstanceID++;
	}

	public int getUnusedComputerID()
	{
		return m_nextComputerID++;
	}

	public void add( int instanceID, ServerComputer computer )
	{
		m_computers.put( instanceID, computer );
	}

	public ServerComputer get( int instanceID )
	{
		return m_computers.get( instanceID );
	}

	// By computer id
	public ServerComputer lookup( int computerID )
	{
		for( ServerComputer computer : m_computers.values() )
		{
			if( computer.getID() == computerID )
			{
				return computer;
			}
		}
		return null;
	}
}
