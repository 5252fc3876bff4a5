// Stand-in for the turtle-computer mod's public API: keeps the registered turtle permission providers.
package dan200.computercraft.api;

import dan200.computercraft.api.permissions.ITurtlePermissionProvider;

import java.util.ArrayList;
import java.util.List;

public final class ComputerCraftAPI
{
	private static final List<ITurtlePermissionProvider> s_permissionProviders = new ArrayList<ITurtlePermissionProvider>();

	public static void registerPermissionProvider( ITurtlePermissionProvider provider )
	{
		if( provider != null && !s_permissionProviders.contains( provider ) )
		{
			s_permissionProviders.add( provider );
		}
	}

	public static List<ITurtlePermissionProvider> getPermissionProviders()
	{
		return s_permissionProviders;
	}
}
