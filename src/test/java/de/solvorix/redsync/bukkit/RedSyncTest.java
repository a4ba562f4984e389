/*
 * Drives two plugin instances through ExampleServer.start. quitOnFirstServer stores a player's
 * state under the configured group, and joinSecondServer fires a join for a new Player with the
 * same UUID on a second instance. The first test checks that the state and the chat message
 * arrive. The second changes the group in config.yml before joining, so the lookup key differs and
 * nothing is applied.
 */
package de.solvorix.redsync.bukkit;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.solvorix.redsync.example.ExampleServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.UUID;

import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/**
 * Runs the plugin as the example server does, against the Redis server on localhost:6379.
 */
class RedSyncTest
{
	
	/**
	 * JUnit creates a new instance for each test method, so each test gets its own UUID and cannot
	 * see another test's stored record.
	 */
	private final UUID uuid = UUID.randomUUID();
	
	/**
	 * Built with particles and a colour, which the v1_11_R1 format keeps, so the effect must still
	 * compare equal after the round trip.
	 */
	private final PotionEffect speed = new PotionEffect(PotionEffectType.SPEED, 600, 1, false, true, Color.fromRGB(0x7CAFC6));
	
	/**
	 * A player with some state leaves a server of the default group citybuild.
	 */
	private void quitOnFirstServer() throws Exception
	{
		JavaPlugin first = ExampleServer.start();
		Player player = new Player(uuid);
		player.getInventory().setContents(new ItemStack[] {new ItemStack(Material.DIAMOND_SWORD)});
		player.addPotionEffects(Collections.singleton(speed));
		player.setLevel(7);
		player.setGameMode(GameMode.CREATIVE);
		first.getServer().getPluginManager().callEvent(new PlayerQuitEvent(player));
		first.onDisable();
	}
	
	private Player joinSecondServer() throws Exception
	{
		JavaPlugin second = ExampleServer.start();
		Player player = new Player(uuid);
		second.getServer().getPluginManager().callEvent(new PlayerJoinEvent(player));
		second.onDisable();
		return player;
	}
	
	@Test
	void joinOnAServerOfTheSameGroupRestoresThePlayer() throws Exception
	{
		quitOnFirstServer();
		Player player = joinSecondServer();
		
		assertArrayEquals(new ItemStack[] {new ItemStack(Material.DIAMOND_SWORD)}, player.getInventory().getContents());
		assertEquals(Collections.singletonList(speed), player.getActivePotionEffects());
		assertEquals(7, player.getLevel());
		assertEquals(GameMode.CREATIVE, player.getGameMode());
		assertEquals(Collections.singletonList("\u00A7aYour data of the server group \u00A7ecitybuild\u00A7a has been applied."),
				player.getMessages());
	}
	
	@Test
	void joinOnAServerOfAnotherGroupAppliesNothing() throws Exception
	{
		quitOnFirstServer();
		Path config = Paths.get("plugins", "RedSync", "config.yml");
		byte[] defaults = Files.readAllBytes(config);
		// Renaming the group changes the Redis key from citybuild:<uuid> to skyblock:<uuid>. The
		// file exists because the first start's onEnable called saveDefaultConfig.
		Files.write(config, new String(defaults, "UTF-8").replace("citybuild", "skyblock").getBytes("UTF-8"));
		try
		{
			Player player = joinSecondServer();
			
			assertEquals(0, player.getLevel());
			assertEquals(GameMode.SURVIVAL, player.getGameMode());
			assertTrue(player.getActivePotionEffects().isEmpty());
			assertTrue(player.getMessages().isEmpty());
		}
		finally
		{
			// The original bytes are written back even when an assertion fails, so later runs
			// start with the default group.
			Files.write(config, defaults);
		}
	}
}
