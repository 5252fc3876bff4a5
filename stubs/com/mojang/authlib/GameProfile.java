// Stand-in for authlib's GameProfile: a player's name.
package com.mojang.authlib;

import java.util.UUID;

public class GameProfile
{
	private final String m_name;

	public GameProfile( UUID id, String name ) { m_name = name; }

	public String getName() { return m_name; }
}
