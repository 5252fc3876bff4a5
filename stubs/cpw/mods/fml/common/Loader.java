// Stand-in for FML's loader: builds a mod for a side, fills its @Mod.Instance and @SidedProxy fields
// and calls its @Mod.EventHandler methods by event type.
package cpw.mods.fml.common;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;
import cpw.mods.fml.common.event.FMLServerStoppedEvent;
import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.relauncher.Side;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Loader
{
	private static final Loader s_instance = new Loader();

	private final List<Object> m_mods = new ArrayList<Object>();
	private String m_activeModId = "minecraft";

	public static Loader instance()
	{
		return s_instance;
	}

	public String activeModId()
	{
		return m_activeModId;
	}

	// Loads the mod and runs preInit then init
	public void loadMod( Class<?> modClass, Side side, File configDir ) throws ReflectiveOperationException
	{
		Mod mod = modClass.getAnnotation( Mod.class );
		if( mod == null )
		{
			throw new IllegalArgumentException( modClass + " has no @Mod" );
		}
		FMLCommonHandler.instance().setSide( side );
		Object instance = modClass.newInstance();
		for( Field field : modClass.getDeclaredFields() )
		{
			field.setAccessible( true );
			Mod.Instance modInstance = field.getAnnotation( Mod.Instance.class );
			if( modInstance != null && ( modInstance.value().isEmpty() || modInstance.value().equals( mod.modid() ) ) )
			{
				field.set( instance, instance );
			}
			SidedProxy proxy = field.getAnnotation( SidedProxy.class );
			if( proxy != null )
			{
				String proxyClass = side.isClient() ? proxy.clientSide() : proxy.serverSide();
				field.set( instance, Class.forName( proxyClass ).newInstance() );
			}
		}
		m_mods.add( instance );
		dispatch( instance, new FMLPreInitializationEvent( configDir, mod.modid() ) );
		dispatch( instance, new FMLInitializationEvent() );
	}

	public void serverStarted()
	{
		dispatchAllOnServer( new FMLServerStartedEvent() );
	}

	public void serverStopped()
	{
		dispatchAllOnServer( new FMLServerStoppedEvent() );
	}

	private void dispatchAllOnServer( final Object event )
	{
		// Server start and stop handlers run inside runOnServer, so FMLCommonHandler's
		// getEffectiveSide reports SERVER for as long as they run. FML decides the effective side
		// from the calling thread instead.
		FMLCommonHandler.instance().runOnServer( new Runnable()
		{
			@Override
			public void run()
			{
				for( Object mod : m_mods )
				{
					dispatch( mod, event );
				}
			}
		} );
	}

	private void dispatch( Object mod, Object event )
	{
		String previous = m_activeModId;
		m_activeModId = mod.getClass().getAnnotation( Mod.class ).modid();
		try
		{
			for( Method method : mod.getClass().getMethods() )
			{
				if( method.isAnnotationPresent( Mod.EventHandler.class ) && method.getParameterTypes().length == 1 && method.getParameterTypes()[ 0 ].isInstance( event ) )
				{
					EventBus.invoke( method, mod, event );
				}
			}
		}
		finally
		{
			m_activeModId = previous;
		}
	}
}
