// Stand-in for Minecraft's key binding: a key code and a count of presses not yet handled.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding
{
	private static final List<KeyBinding> s_all = new ArrayList<KeyBinding>();

	private final int m_keyCode;
	private int m_pressTime;

	public KeyBinding( String description, int keyCode, String category )
	{
		m_keyCode = keyCode;
		s_all.add( this );
	}

	// A key went down: every binding on that key counts a press
	public static void func_74507_a( int keyCode )
	{
		for( KeyBinding binding : s_all )
		{
			if( binding.m_keyCode == keyCode )
			{
				binding.m_pressTime++;
			}
		}
	}

	public int func_151463_i()
	{
		return m_keyCode;
	}

	// Consumes one press
	public boolean func_151468_f()
	{
		if( m_pressTime == 0 )
		{
			return false;
		}
		m_pressTime--;
		return true;
	}
}
