// Stand-in for Minecraft's ChunkCoordinates: a block position.
package net.minecraft.util;

public class ChunkCoordinates
{
	public int field_71574_a, field_71572_b, field_71573_c;

	public ChunkCoordinates( int x, int y, int z )
	{
		field_71574_a = x;
		field_71572_b = y;
		field_71573_c = z;
	}

	@Override
	public boolean equals( Object o )
	{
		if( !( o instanceof ChunkCoordinates ) ) return false;
		ChunkCoordinates c = (ChunkCoordinates)o;
		return c.field_71574_a == field_71574_a && c.field_71572_b == field_71572_b && c.field_71573_c == field_71573_c;
	}

	/**
	 * Hashes with another formula than Minecraft's, so hash-set iteration order can differ.
	 */
	@Override public int hashCode() { return ( field_71574_a * 31 + field_71572_b ) * 31 + field_71573_c; }
}
