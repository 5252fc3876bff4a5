// Stand-in for FML's FMLInitializationEvent (no data).
package cpw.mods.fml.common.event;

public class FMLInitializationEvent
{
}
