/* Stand-in for the Bukkit server API: only what RedSync, its tests and its example call. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

/**
 * A plugin of the server that is set when it is created; its files lie in plugins/&lt;the name in its plugin.yml&gt;.
 */
public abstract class JavaPlugin
{
	private final Server server = Bukkit.getServer();
	private final File configFile = new File(new File("plugins", (String) ((Map<?, ?>) new Yaml()
			.load(getClass().getClassLoader().getResourceAsStream("plugin.yml"))).get("name")), "config.yml");

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public Server getServer()
	{
		return server;
	}

	/**
	 * Copies the config.yml of the plugin's jar to its folder, unless one is there.
	 */
	public void saveDefaultConfig()
	{
		if (configFile.exists())
		{
			return;
		}
		configFile.getParentFile().mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml"))
		{
			Files.copy(in, configFile.toPath());
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig()
	{
		// Re-reads the file on each call and throws if it is missing; Bukkit caches the config.
		try (InputStream in = new FileInputStream(configFile))
		{
			return new FileConfiguration(new Yaml().load(in));
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
