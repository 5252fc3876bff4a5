// Stand-in for FML's FMLServerStoppedEvent (no data).
package cpw.mods.fml.common.event;

public class FMLServerStoppedEvent
{
}
