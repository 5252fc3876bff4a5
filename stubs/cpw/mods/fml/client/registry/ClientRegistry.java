// Stand-in for FML's client registry: every KeyBinding already counts its presses, so registering keeps nothing.
package cpw.mods.fml.client.registry;

import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry
{
	public static void registerKeyBinding( KeyBinding binding )
	{
	}
}
