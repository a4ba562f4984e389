/* Stand-in for the Bukkit server API: only what RedSync, its tests and its example call. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * A player who holds their state. The messages they are sent are kept, for the tests and the example to read.
 */
public class Player
{
	private final UUID uniqueId;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Inventory enderChest = new Inventory(27);
	private final Map<PotionEffectType, PotionEffect> potionEffects = new HashMap<>();
	private final List<String> messages = new ArrayList<>();
	private double maxHealth = 20;
	private double health = 20;
	private int foodLevel = 20;
	private float exp;
	private int level;
	private GameMode gameMode = GameMode.SURVIVAL;
	private int fireTicks;
	private float fallDistance;
	private float exhaustion;
	private float saturation;

	public Player(UUID uniqueId)
	{
		this.uniqueId = uniqueId;
	}

	public UUID getUniqueId()
	{
		return uniqueId;
	}

	public PlayerInventory getInventory()
	{
		return inventory;
	}

	public Inventory getEnderChest()
	{
		return enderChest;
	}

	public Collection<PotionEffect> getActivePotionEffects()
	{
		return new ArrayList<>(potionEffects.values());
	}

	/**
	 * In this stub each effect replaces any effect of the same type and the call always returns
	 * true. CraftBukkit v1_11_R1 instead keeps an existing effect of that type and returns false.
	 */
	public boolean addPotionEffects(Collection<PotionEffect> effects)
	{
		for (PotionEffect effect : effects)
		{
			potionEffects.put(effect.getType(), effect);
		}
		return true;
	}

	public void removePotionEffect(PotionEffectType type)
	{
		potionEffects.remove(type);
	}

	public void sendMessage(String message)
	{
		messages.add(message);
	}

	public List<String> getMessages()
	{
		return messages;
	}

	public double getMaxHealth()
	{
		return maxHealth;
	}

	public void setMaxHealth(double maxHealth)
	{
		this.maxHealth = maxHealth;
	}

	public double getHealth()
	{
		return health;
	}

	/**
	 * This stub has no range check, unlike Bukkit, which throws IllegalArgumentException for
	 * health below 0 or above the maximum health.
	 */
	public void setHealth(double health)
	{
		this.health = health;
	}

	public int getFoodLevel()
	{
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel)
	{
		this.foodLevel = foodLevel;
	}

	public float getExp()
	{
		return exp;
	}

	public void setExp(float exp)
	{
		this.exp = exp;
	}

	public int getLevel()
	{
		return level;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}

	public GameMode getGameMode()
	{
		return gameMode;
	}

	public void setGameMode(GameMode gameMode)
	{
		this.gameMode = gameMode;
	}

	public int getFireTicks()
	{
		return fireTicks;
	}

	public void setFireTicks(int fireTicks)
	{
		this.fireTicks = fireTicks;
	}

	public float getFallDistance()
	{
		return fallDistance;
	}

	public void setFallDistance(float fallDistance)
	{
		this.fallDistance = fallDistance;
	}

	public float getExhaustion()
	{
		return exhaustion;
	}

	public void setExhaustion(float exhaustion)
	{
		this.exhaustion = exhaustion;
	}

	public float getSaturation()
	{
		return saturation;
	}

	public void setSaturation(float saturation)
	{
		this.saturation = saturation;
	}
}
