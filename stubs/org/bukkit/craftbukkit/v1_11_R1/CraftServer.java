/* Stand-in for the Bukkit server API: only what RedSync, its tests and its example call. */
package org.bukkit.craftbukkit.v1_11_R1;

import org.bukkit.Server;
import org.bukkit.plugin.PluginManager;

public class CraftServer implements Server
{
	private final PluginManager pluginManager = new PluginManager();

	@Override
	public PluginManager getPluginManager()
	{
		return pluginManager;
	}
}
