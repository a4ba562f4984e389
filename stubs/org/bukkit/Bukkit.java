/* Stand-in for the Bukkit server API: only what RedSync, its tests and its example call. */
package org.bukkit;

public final class Bukkit
{
	private static Server server;

	public static Server getServer()
	{
		return server;
	}

	public static void setServer(Server server)
	{
		Bukkit.server = server;
	}

	/**
	 * Fixed to SURVIVAL here; Bukkit asks the server.
	 */
	public static GameMode getDefaultGameMode()
	{
		return GameMode.SURVIVAL;
	}
}
