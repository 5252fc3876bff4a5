// Stand-in for FML's base event: the cancelled flag.
package cpw.mods.fml.common.eventhandler;

public class Event
{
	private boolean m_canceled = false;

	public boolean isCancelable()
	{
		return getClass().isAnnotationPresent( Cancelable.class );
	}

	public boolean isCanceled()
	{
		return m_canceled;
	}

	public void setCanceled( boolean cancel )
	{
		m_canceled = cancel;
	}
}
