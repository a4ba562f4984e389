package de.solvorix.redsync.bukkit;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class.
 */
public class RedSync extends JavaPlugin
{
	
	/**
	 * The version segment of the server's package, such as v1_11_R1, which picks the PlayerData implementation.
	 */
	public static String VERSION;
	
	@Override
	public void onEnable()
	{
		VERSION = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
	}
}
