// Stand-in for Minecraft's texture manager: binding looks the texture up on the classpath and fails when it is missing.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager
{
	public void func_110577_a( ResourceLocation location )
	{
		String path = "/assets/" + location.func_110624_b() + "/" + location.func_110623_a();
		if( TextureManager.class.getResource( path ) == null )
		{
			throw new IllegalStateException( "Missing texture " + path );
		}
	}
}
