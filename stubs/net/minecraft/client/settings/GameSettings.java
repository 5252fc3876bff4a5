// Stand-in for Minecraft's game settings: the camera mode and the inventory key.
package net.minecraft.client.settings;

public class GameSettings
{
	public int field_74320_O = 0;
	public KeyBinding field_151445_Q = new KeyBinding( "key.inventory", 18, "key.categories.inventory" );
}
