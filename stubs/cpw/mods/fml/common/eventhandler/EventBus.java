// Stand-in for FML's event bus: calls @SubscribeEvent methods whose parameter type the event is.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus
{
	private final List<Object> m_targets = new ArrayList<Object>();
	private final List<Method> m_methods = new ArrayList<Method>();

	public void register( Object target )
	{
		for( Method method : target.getClass().getMethods() )
		{
			if( method.isAnnotationPresent( SubscribeEvent.class ) && method.getParameterTypes().length == 1 )
			{
				m_targets.add( target );
				m_methods.add( method );
			}
		}
	}

	// Returns true when the event was cancelled; a cancelled event reaches no further handler
	public boolean post( Event event )
	{
		for( int i = 0; i < m_methods.size(); ++i )
		{
			if( event.isCanceled() )
			{
				break;
			}
			Method method = m_methods.get( i );
			if( method.getParameterTypes()[ 0 ].isInstance( event ) )
			{
				invoke( method, m_targets.get( i ), event );
			}
		}
		return event.isCancelable() && event.isCanceled();
	}

	// Calls a handler, letting its own exceptions through unwrapped
	public static Object invoke( Method method, Object target, Object... args )
	{
		try
		{
			method.setAccessible( true );
			return method.invoke( target, args );
		}
		catch( InvocationTargetException e )
		{
			Throwable cause = e.getCause();
			if( cause instanceof RuntimeException ) throw (RuntimeException)cause;
			if( cause instanceof Error ) throw (Error)cause;
			throw new RuntimeException( cause );
		}
		catch( IllegalAccessException e )
		{
			throw new RuntimeException( e );
		}
	}
}
