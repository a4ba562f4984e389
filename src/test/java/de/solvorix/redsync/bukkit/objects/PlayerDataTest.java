/*
 * Exercises the version choice and the JSON formats of PlayerData for each supported server
 * version string. Each test first sets the static RedSync.VERSION, which PlayerData.create and
 * PlayerData.fromJson use to pick an implementation, so it must be set before every call. The
 * first test round-trips a full snapshot onto a fresh Player. The second reads a record whose
 * values are all null, and the third reads one with keys and effect types the reader does not
 * know.
 */
package de.solvorix.redsync.bukkit.objects;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.solvorix.redsync.bukkit.RedSync;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

class PlayerDataTest
{
	
	/**
	 * The last row shows that an unlisted version string, v1_12_R1, falls back to PlayerData_1_8.
	 */
	@ParameterizedTest
	@CsvSource({"v1_8_R3, PlayerData_1_8", "v1_9_R2, PlayerData_1_9", "v1_10_R1, PlayerData_1_10",
			"v1_11_R1, PlayerData_1_11_2", "v1_12_R1, PlayerData_1_8"})
	void statePassesThroughJsonOntoAFreshPlayer(String version, String implementation)
	{
		RedSync.VERSION = version;
		Player player = new Player(UUID.randomUUID());
		// Only slots 0, 5 and 35 are filled and the rest stay null, so the comparison also checks
		// that positions and empty slots survive.
		ItemStack[] inventory = new ItemStack[36];
		inventory[0] = new ItemStack(Material.DIAMOND_SWORD);
		inventory[5] = new ItemStack(Material.BREAD, 12);
		inventory[35] = new ItemStack(Material.ENDER_PEARL, 16);
		player.getInventory().setContents(inventory);
		player.getInventory().setArmorContents(new ItemStack[] {new ItemStack(Material.DIAMOND_BOOTS), null, null,
				new ItemStack(Material.DIAMOND_HELMET)});
		ItemStack[] enderchest = new ItemStack[27];
		enderchest[2] = new ItemStack(Material.STONE, 64);
		player.getEnderChest().setContents(enderchest);
		player.getInventory().setItemInOffHand(new ItemStack(Material.SHIELD));
		player.addPotionEffects(Arrays.asList(
				new PotionEffect(PotionEffectType.SPEED, 600, 1, false, true, Color.fromRGB(0xFF0000)),
				new PotionEffect(PotionEffectType.REGENERATION, 200, 0, true, false, Color.fromRGB(0x00FF00))));
		player.setMaxHealth(30);
		player.setHealth(17.5);
		player.setFoodLevel(12);
		player.setExp(0.25f);
		player.setLevel(9);
		player.setGameMode(GameMode.ADVENTURE);
		player.setFireTicks(40);
		player.setFallDistance(2.5f);
		player.getInventory().setHeldItemSlot(5);
		player.setExhaustion(1.5f);
		player.setSaturation(3.5f);
		
		PlayerData data = PlayerData.create(player, "skyblock");
		// Set only so the flag can be checked after the round trip; apply does not read it.
		data.setEmpty(true);
		PlayerData read = PlayerData.fromJson(data.toJsonString());
		// Same UUID but default state, so every value asserted below can only have come from the
		// JSON.
		Player copy = new Player(player.getUniqueId());
		read.apply(copy);
		
		assertEquals(implementation, data.getClass().getSimpleName());
		assertEquals(implementation, read.getClass().getSimpleName());
		assertEquals(player.getUniqueId(), read.getOwner());
		assertEquals("skyblock", read.getServerGroup());
		assertTrue(read.isEmpty());
		assertArrayEquals(inventory, copy.getInventory().getContents());
		assertArrayEquals(player.getInventory().getArmorContents(), copy.getInventory().getArmorContents());
		assertArrayEquals(enderchest, copy.getEnderChest().getContents());
		Set<PotionEffect> effects = new HashSet<>(player.getActivePotionEffects());
		if (implementation.equals("PlayerData_1_8"))
		{
			// 1.8 keeps no off-hand, and no particles or colour on effects.
			assertEquals(new ItemStack(Material.AIR), copy.getInventory().getItemInOffHand());
			// Rebuilding with only type, duration, amplifier and ambient gives the values that 1.8
			// restores, so the set comparison below matches.
			effects = effects.stream().map(effect -> new PotionEffect(effect.getType(), effect.getDuration(),
					effect.getAmplifier(), effect.isAmbient())).collect(Collectors.toSet());
		}
		else
		{
			assertEquals(new ItemStack(Material.SHIELD), copy.getInventory().getItemInOffHand());
		}
		assertEquals(effects, new HashSet<>(copy.getActivePotionEffects()));
		assertEquals(30, copy.getMaxHealth());
		assertEquals(17.5, copy.getHealth());
		assertEquals(12, copy.getFoodLevel());
		assertEquals(0.25f, copy.getExp());
		assertEquals(9, copy.getLevel());
		assertEquals(GameMode.ADVENTURE, copy.getGameMode());
		assertEquals(40, copy.getFireTicks());
		assertEquals(2.5f, copy.getFallDistance());
		assertEquals(5, copy.getInventory().getHeldItemSlot());
		assertEquals(1.5f, copy.getExhaustion());
		assertEquals(3.5f, copy.getSaturation());
	}
	
	@ParameterizedTest
	@ValueSource(strings = {"v1_8_R3", "v1_9_R2", "v1_10_R1", "v1_11_R1"})
	void jsonNullsReadAsDefaults(String version)
	{
		RedSync.VERSION = version;
		// The 1.8 format has no offHand key, so its string leaves that key out.
		String offHand = version.equals("v1_8_R3") ? "" : "\"offHand\":null,";
		// Every key is present but null, so the reader must fall back to the values asserted below
		// instead of Java's zeros. Examples are 20 for health, 10 for food, 2 for exhaustion and
		// citybuild as the group.
		PlayerData_1_8 data = (PlayerData_1_8) PlayerData.fromJson("{" + offHand + "\"potionEffects\":null,"
				+ "\"maxHealth\":null,\"health\":null,\"food\":null,\"exp\":null,\"level\":null,\"gameMode\":null,"
				+ "\"fireTicks\":null,\"fallDistance\":null,\"selectedSlot\":null,\"exhaustion\":null,"
				+ "\"saturation\":null,\"isEmpty\":null,\"serverGroup\":null}");
		
		// v1_8_R3 yields a PlayerData_1_8, which has no off-hand to check.
		if (data instanceof PlayerData_1_9)
		{
			assertEquals(new ItemStack(Material.AIR), ((PlayerData_1_9) data).getOffHand());
		}
		assertTrue(data.getPotionEffects().isEmpty());
		assertEquals(20, data.getMaxHealth());
		assertEquals(20, data.getHealth());
		assertEquals(10, data.getFood());
		assertEquals(0, data.getExp());
		assertEquals(0, data.getLevel());
		assertEquals(GameMode.SURVIVAL.ordinal(), data.getGameMode());
		assertEquals(0, data.getFireTicks());
		assertEquals(0, data.getFallDistance());
		assertEquals(0, data.getSelectedSlot());
		assertEquals(2, data.getExhaustion());
		assertEquals(0, data.getSaturation());
		assertFalse(data.isEmpty());
		assertEquals("citybuild", data.getServerGroup());
	}
	
	/**
	 * A record from another version or a newer format: keys and effect types this version does not know are skipped.
	 */
	@ParameterizedTest
	@ValueSource(strings = {"v1_8_R3", "v1_9_R2", "v1_10_R1", "v1_11_R1"})
	void unknownKeysAndEffectTypesAreSkipped(String version)
	{
		RedSync.VERSION = version;
		// newKey holds a nested array and object, so skipping it must consume the whole value. It
		// comes before potionEffects and level, which must still be read, and the 1.8 reader meets
		// offHand here as an unknown key too.
		PlayerData_1_8 data = (PlayerData_1_8) PlayerData.fromJson("{\"offHand\":null,\"newKey\":[1,{\"a\":2}],"
				+ "\"potionEffects\":[{\"type\":\"GLOWING\",\"duration\":100,\"amplifier\":0,\"ambient\":true},"
				+ "{\"type\":\"SPEED\",\"duration\":600,\"amplifier\":1,\"ambient\":false,\"particles\":false,"
				+ "\"color\":255,\"newKey\":\"x\"}],\"level\":9}");
		
		// For every version, only SPEED remains of the two effects, even though it carries extra
		// particles, color and newKey entries.
		assertEquals(Collections.singletonList(PotionEffectType.SPEED),
				data.getPotionEffects().stream().map(PotionEffect::getType).collect(Collectors.toList()));
		assertEquals(9, data.getLevel());
	}
}
