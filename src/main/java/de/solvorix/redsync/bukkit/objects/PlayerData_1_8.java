/*
 * Captures a player's inventory, armour, ender chest, potion effects and vital stats into plain
 * fields when constructed, and apply writes them back onto a player. toJsonString and fromJson
 * turn an instance into JSON and back through the shared gson, and the type adapter registered for
 * the concrete class does the work. The later versions subclass this class and add fields. The
 * setters change only the snapshot, never a player, and apply reads neither the empty flag nor the
 * server group, which only travel with the data.
 */
package de.solvorix.redsync.bukkit.objects;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.solvorix.redsync.bukkit.serialization.typeadapters.PlayerDataSerializer_1_10;
import de.solvorix.redsync.bukkit.serialization.typeadapters.PlayerDataSerializer_1_11_2;
import de.solvorix.redsync.bukkit.serialization.typeadapters.PlayerDataSerializer_1_8;
import de.solvorix.redsync.bukkit.serialization.typeadapters.PlayerDataSerializer_1_9_2;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

/**
 * The player data of Minecraft 1.8, which the implementations of the later versions extend.
 */
public class PlayerData_1_8 extends PlayerData
{
	
	/**
	 * Serializes each implementation with the adapter of its version.
	 */
	protected static final Gson gson = new GsonBuilder()
			.registerTypeAdapter(PlayerData_1_8.class, new PlayerDataSerializer_1_8())
			.registerTypeAdapter(PlayerData_1_9.class, new PlayerDataSerializer_1_9_2())
			.registerTypeAdapter(PlayerData_1_10.class, new PlayerDataSerializer_1_10())
			.registerTypeAdapter(PlayerData_1_11_2.class, new PlayerDataSerializer_1_11_2())
			.create();
	
	private UUID owner;
	private ItemStack[] inventory;
	private ItemStack[] armor;
	private ItemStack[] enderchest;
	private Collection<PotionEffect> potionEffects;
	private double maxHealth;
	private double health;
	private int food;
	private float exp;
	private int level;
	/**
	 * Stored as the constant's ordinal, not as the enum, and apply maps it back by position. A
	 * value outside 0 to GameMode.values().length - 1 therefore throws
	 * ArrayIndexOutOfBoundsException there.
	 */
	private int gameMode;
	private int fireTicks;
	private float fallDistance;
	private int selectedSlot;
	private float exhaustion;
	private float saturation;
	/**
	 * The constructor never sets this, so a new snapshot starts as false; only setEmpty or the
	 * deserializer changes it.
	 */
	private boolean empty;
	private String serverGroup;
	
	public PlayerData_1_8() {}
	
	public PlayerData_1_8(Player player, String serverGroup)
	{
		super(player, serverGroup);
		owner = player.getUniqueId();
		inventory = player.getInventory().getContents();
		armor = player.getInventory().getArmorContents();
		enderchest = player.getEnderChest().getContents();
		potionEffects = player.getActivePotionEffects();
		maxHealth = player.getMaxHealth();
		health = player.getHealth();
		food = player.getFoodLevel();
		exp = player.getExp();
		level = player.getLevel();
		gameMode = player.getGameMode().ordinal();
		fireTicks = player.getFireTicks();
		fallDistance = player.getFallDistance();
		selectedSlot = player.getInventory().getHeldItemSlot();
		exhaustion = player.getExhaustion();
		saturation = player.getSaturation();
		this.serverGroup = serverGroup;
	}
	
	/**
	 * Fixes both the target type and the adapter to PlayerData_1_8. Each subclass declares its own
	 * fromJson to get its own type and adapter.
	 */
	public static PlayerData_1_8 fromJson(String jsonString)
	{
		return gson.fromJson(jsonString, PlayerData_1_8.class);
	}
	
	@Override
	public String toJsonString()
	{
		// gson.toJson(Object) uses the runtime class, so a PlayerData_1_9 instance goes through
		// PlayerDataSerializer_1_9_2 even though this method is declared here.
		return gson.toJson(this);
	}
	
	@Override
	public void apply(Player player)
	{
		player.getInventory().setContents(inventory);
		player.getInventory().setArmorContents(armor);
		player.getEnderChest().setContents(enderchest);
		// Clearing every current effect first leaves the player with exactly the saved ones. In
		// CraftBukkit v1_11_R1, addPotionEffects does not replace an existing effect of the same
		// type, so an old effect would otherwise remain.
		for (PotionEffect potionEffect : player.getActivePotionEffects())
		{
			player.removePotionEffect(potionEffect.getType());
		}
		player.addPotionEffects(potionEffects);
		// Maximum health goes before health because Bukkit rejects health above the current
		// maximum. For example, restoring 17.5 of 30 onto a player whose maximum is still 20 would
		// throw.
		player.setMaxHealth(maxHealth);
		player.setHealth(health);
		player.setFoodLevel(food);
		player.setExp(exp);
		player.setLevel(level);
		player.setGameMode(GameMode.values()[gameMode]);
		player.setFireTicks(fireTicks);
		player.setFallDistance(fallDistance);
		player.getInventory().setHeldItemSlot(selectedSlot);
		player.setExhaustion(exhaustion);
		player.setSaturation(saturation);
	}
	
	@Override
	public UUID getOwner()
	{
		return owner;
	}
	
	public void setOwner(UUID owner)
	{
		this.owner = owner;
	}
	
	public ItemStack[] getInventory()
	{
		return inventory;
	}
	
	public void setInventory(ItemStack[] inventory)
	{
		this.inventory = inventory;
	}
	
	public ItemStack[] getArmor()
	{
		return armor;
	}
	
	public void setArmor(ItemStack[] armor)
	{
		this.armor = armor;
	}
	
	public ItemStack[] getEnderchest()
	{
		return enderchest;
	}
	
	public void setEnderchest(ItemStack[] enderchest)
	{
		this.enderchest = enderchest;
	}
	
	public Collection<PotionEffect> getPotionEffects()
	{
		return potionEffects;
	}
	
	public void setPotionEffects(Collection<PotionEffect> potionEffects)
	{
		this.potionEffects = potionEffects;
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
	
	public void setHealth(double health)
	{
		this.health = health;
	}
	
	public int getFood()
	{
		return food;
	}
	
	public void setFood(int food)
	{
		this.food = food;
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
	
	public int getGameMode()
	{
		return gameMode;
	}
	
	public void setGameMode(int gameMode)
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
	
	public int getSelectedSlot()
	{
		return selectedSlot;
	}
	
	public void setSelectedSlot(int selectedSlot)
	{
		this.selectedSlot = selectedSlot;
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
	
	@Override
	public boolean isEmpty()
	{
		return empty;
	}
	
	@Override
	public void setEmpty(boolean empty)
	{
		this.empty = empty;
	}
	
	@Override
	public String getServerGroup()
	{
		return serverGroup;
	}
	
	@Override
	public void setServerGroup(String serverGroup)
	{
		this.serverGroup = serverGroup;
	}
}
