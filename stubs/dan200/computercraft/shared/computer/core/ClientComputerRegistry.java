// Stand-in for the turtle-computer mod's registry of client computers, by instance id.
package dan200.computercraft.shared.computer.core;

import java.util.HashMap;
import java.util.Map;

public class ClientComputerRegistry
{
	private final Map<Integer, ClientComputer> m_computers = new HashMap<Integer, ClientComputer>();

	public boolean contains( int instanceID )
	{
		return m_computers.containsKey( instanceID );
	}

	public void add( int instanceID, ClientComputer computer )
	{
		m_computers.put( instanceID, computer );
	}

	public ClientComputer get( int instanceID )
	{
		return m_computers.get( instanceID );
	}
}
