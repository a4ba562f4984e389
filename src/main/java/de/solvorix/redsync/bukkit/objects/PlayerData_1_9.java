/*
 * Extends the 1.8 snapshot with the item in the off-hand, which is read after the 1.8 fields and
 * written back after them.
 */
package de.solvorix.redsync.bukkit.objects;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * The player data of Minecraft 1.9, which adds the off-hand to that of 1.8.
 */
public class PlayerData_1_9 extends PlayerData_1_8
{
	
	private ItemStack offHand;
	
	public PlayerData_1_9() {}
	
	public PlayerData_1_9(Player player, String serverGroup)
	{
		super(player, serverGroup);
		offHand = player.getInventory().getItemInOffHand();
	}
	
	public static PlayerData_1_9 fromJson(String jsonString)
	{
		return gson.fromJson(jsonString, PlayerData_1_9.class);
	}
	
	@Override
	public void apply(Player player)
	{
		super.apply(player);
		// This comes last on purpose: from 1.9 on, Bukkit's setContents also covers the off-hand
		// slot, and setting it here makes the stored offHand win.
		player.getInventory().setItemInOffHand(offHand);
	}
	
	public ItemStack getOffHand()
	{
		return offHand;
	}
	
	public void setOffHand(ItemStack offHand)
	{
		this.offHand = offHand;
	}
}
