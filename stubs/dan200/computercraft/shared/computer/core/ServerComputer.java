// Stand-in for the turtle-computer mod's server-side computer: keeps its values and records queued events; runs nothing.
package dan200.computercraft.shared.computer.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.World;

public class ServerComputer implements IComputer
{
	private final int m_id;
	private final int m_instanceID;
	private final int m_terminalWidth;
	private final int m_terminalHeight;
	private final NBTTagCompound m_userData = new NBTTagCompound();
	private final List<String> m_queuedEvents = new ArrayList<String>();
	private World m_world;
	private ChunkCoordinates m_position;
	private String m_label;
	private boolean m_on;

	public ServerComputer( World world, int computerID, String label, int instanceID, int terminalWidth, int terminalHeight )
	{
		m_world = world;
		m_id = computerID;
		m_label = label;
		m_instanceID = instanceID;
		m_terminalWidth = terminalWidth;
		m_terminalHeight = terminalHeight;
	}

	public int getID()
	{
		return m_id;
	}

	@Override
	public int getInstanceID()
	{
		return m_instanceID;
	}

	@Override
	public String getLabel()
	{
		return m_label;
	}

	public void setLabel( String label )
	{
		m_label = label;
	}

	public NBTTagCompound getUserData()
	{
		return m_userData;
	}

	public World getWorld()
	{
		return m_world;
	}

	public void setWorld( World world )
	{
		m_world = world;
	}

	public ChunkCoordinates getPosition()
	{
		return m_position;
	}

	public void setPosition( ChunkCoordinates position )
	{
		m_position = position;
	}

	public int getTerminalWidth()
	{
		return m_terminalWidth;
	}

	public int getTerminalHeight()
	{
		return m_terminalHeight;
	}

	/**
	 * Only sets the flag that isOn reports. In the mod, turning a computer on boots it.
	 */
	public void turnOn()
	{
		m_on = true;
	}

	public boolean isOn()
	{
		return m_on;
	}

	/**
	 * Records only the event name. The mod's computer takes arguments with the event and delivers
	 * both to the program running inside.
	 */
	@Override
	public void queueEvent( String event )
	{
		m_queuedEvents.add( event );
	}

	// The names of the events queued so far (what a program inside would receive)
	public List<String> getQueuedEvents()
	{
		return m_queuedEvents;
	}
}
