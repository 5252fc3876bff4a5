// Stand-in for Minecraft's MathHelper.
package net.minecraft.util;

public class MathHelper
{
	/**
	 * Exact, unlike Minecraft's lookup table.
	 */
	public static float func_76126_a( float value ) { return (float)Math.sin( value ); }
	public static float func_76134_b( float value ) { return (float)Math.cos( value ); }
}
