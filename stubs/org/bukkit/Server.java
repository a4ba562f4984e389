/* Stand-in for the Bukkit server API: only what RedSync, its tests and its example call. */
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server
{
	PluginManager getPluginManager();
}
