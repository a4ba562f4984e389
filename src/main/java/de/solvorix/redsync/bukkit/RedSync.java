package de.solvorix.redsync.bukkit;

import de.solvorix.redsync.bukkit.managers.LangManager;
import de.solvorix.redsync.bukkit.objects.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * The plugin's main class. It stores a player's data in Redis when they quit and applies it when they join
 * a server of the same server group.
 */
public class RedSync extends JavaPlugin implements Listener
{
	
	/**
	 * The version segment of the server's package, such as v1_11_R1, which picks the PlayerData implementation.
	 */
	public static String VERSION;
	
	private String serverGroup;
	
	private JedisPool jedisPool;
	
	private LangManager langManager;
	
	@Override
	public void onEnable()
	{
		// For "org.bukkit.craftbukkit.v1_11_R1", index 3 is "v1_11_R1". A package with fewer than
		// four segments throws ArrayIndexOutOfBoundsException.
		VERSION = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
		saveDefaultConfig();
		FileConfiguration config = getConfig();
		serverGroup = config.getString("server-group");
		jedisPool = new JedisPool(config.getString("redis-host"), config.getInt("redis-port"));
		langManager = new LangManager("messages");
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	@Override
	public void onDisable()
	{
		jedisPool.close();
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent event)
	{
		Player player = event.getPlayer();
		try (Jedis jedis = jedisPool.getResource())
		{
			// Overwrites any earlier record under this key, so only the latest quit is kept.
			jedis.set(key(player), PlayerData.create(player, serverGroup).toJsonString());
		}
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent event)
	{
		Player player = event.getPlayer();
		String json;
		try (Jedis jedis = jedisPool.getResource())
		{
			json = jedis.get(key(player));
		}
		// Null when this group holds no record for the player: nothing is applied and no message
		// is sent.
		if (json != null)
		{
			PlayerData.fromJson(json).apply(player);
			player.sendMessage(langManager.getMessage("data-applied", serverGroup));
		}
	}
	
	/**
	 * Returns the Redis key of the player's data in this server's group.
	 */
	private String key(Player player)
	{
		// For example "citybuild:" plus the UUID, so servers of different groups never read each
		// other's records.
		return serverGroup + ":" + player.getUniqueId();
	}
}
