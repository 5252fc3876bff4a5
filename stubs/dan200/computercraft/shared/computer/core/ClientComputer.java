// Stand-in for the turtle-computer mod's client computer: reads and forwards to the server computer of its instance id (the host's sync).
package dan200.computercraft.shared.computer.core;

import dan200.computercraft.ComputerCraft;

import net.minecraft.nbt.NBTTagCompound;

public class ClientComputer implements IComputer
{
	private final int m_instanceID;

	public ClientComputer( int instanceID )
	{
		m_instanceID = instanceID;
	}

	private ServerComputer getServer()
	{
		return ComputerCraft.serverComputerRegistry.get( m_instanceID );
	}

	@Override
	public int getInstanceID()
	{
		return m_instanceID;
	}

	@Override
	public String getLabel()
	{
		ServerComputer server = getServer();
		return ( server != null ) ? server.getLabel() : null;
	}

	public NBTTagCompound getUserData()
	{
		ServerComputer server = getServer();
		return ( server != null ) ? server.getUserData() : null;
	}

	@Override
	public void queueEvent( String event )
	{
		ServerComputer server = getServer();
		if( server != null )
		{
			server.queueEvent( event );
		}
	}
}
