/* Stand-in for the Bukkit server API: only what RedSync, its tests and its example call. */
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration
{
	private final Map<String, Object> values;

	public FileConfiguration(Map<String, Object> values)
	{
		this.values = values;
	}

	public String getString(String path)
	{
		return (String) values.get(path);
	}

	/**
	 * A missing key throws here; Bukkit returns 0.
	 */
	public int getInt(String path)
	{
		return (Integer) values.get(path);
	}
}
