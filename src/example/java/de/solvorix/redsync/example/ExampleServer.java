/*
 * Runs the plugin on two servers in turn inside one JVM, each one enabled by start(). A player
 * with a random UUID joins the first server, takes on items, an effect, health and a level, and
 * quits, which makes the plugin store that state. A fresh Player with the same UUID then joins the
 * second server, and main prints what the plugin applied to it. Each server's onDisable closes its
 * Redis pool before the next server starts.
 */
package de.solvorix.redsync.example;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.yaml.snakeyaml.Yaml;

/**
 * Does the servers' part on the Bukkit stand-in: a player leaves one server of a group and joins another.
 */
public class ExampleServer
{
	
	public static void main(String[] args) throws Exception
	{
		// A new UUID on each run means the first join finds nothing stored under its key, so
		// records from earlier runs cannot leak in.
		UUID uuid = UUID.randomUUID();
		JavaPlugin first = start();
		Player player = new Player(uuid);
		first.getServer().getPluginManager().callEvent(new PlayerJoinEvent(player));
		player.getInventory().setContents(new ItemStack[] {new ItemStack(Material.DIAMOND_SWORD),
				new ItemStack(Material.BREAD, 12)});
		player.addPotionEffects(Collections.singleton(new PotionEffect(PotionEffectType.SPEED, 600, 1, false)));
		player.setHealth(14);
		player.setLevel(7);
		first.getServer().getPluginManager().callEvent(new PlayerQuitEvent(player));
		first.onDisable();
		
		JavaPlugin second = start();
		Player arrived = new Player(uuid);
		second.getServer().getPluginManager().callEvent(new PlayerJoinEvent(arrived));
		System.out.println("Inventory: " + Arrays.toString(arrived.getInventory().getContents()));
		System.out.println("Effects: " + arrived.getActivePotionEffects());
		System.out.println("Health: " + arrived.getHealth() + ", level: " + arrived.getLevel());
		System.out.println("Message: " + arrived.getMessages());
		second.onDisable();
	}
	
	/**
	 * Starts a server: reads plugin.yml from the classpath, creates its main class and enables it.
	 */
	public static JavaPlugin start() throws ReflectiveOperationException
	{
		// This must come before onEnable, because RedSync takes VERSION from the package of
		// Bukkit.getServer()'s class. Here that package is org.bukkit.craftbukkit.v1_11_R1, whose
		// fourth dot-separated part is v1_11_R1.
		Bukkit.setServer(new CraftServer());
		Map<?, ?> description = new Yaml().load(ExampleServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.onEnable();
		return plugin;
	}
}
