// Stand-in for FML's FMLServerStartedEvent (no data).
package cpw.mods.fml.common.event;

public class FMLServerStartedEvent
{
}
