// Stand-in for FML's client registry: keeps the mods' key bindings.
package cpw.mods.fml.client.registry;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry
{
	private static final List<KeyBinding> s_keyBindings = new ArrayList<KeyBinding>();

	public static void registerKeyBinding( KeyBinding binding )
	{
		s_keyBindings.add( binding );
	}

	public static List<KeyBinding> getKeyBindings()
	{
		return s_keyBindings;
	}
}
