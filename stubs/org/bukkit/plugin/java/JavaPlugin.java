/* Stand-in for the Bukkit server API: only what RedSync, its tests and its example call. */
package org.bukkit.plugin.java;

public abstract class JavaPlugin
{
	public void onEnable()
	{
	}

	public void onDisable()
	{
	}
}
