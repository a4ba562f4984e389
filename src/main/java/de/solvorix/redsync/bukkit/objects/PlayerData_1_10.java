package de.solvorix.redsync.bukkit.objects;

import org.bukkit.entity.Player;

/**
 * The player data of Minecraft 1.10, which holds what that of 1.9 holds and has a serializer of its own.
 */
public class PlayerData_1_10 extends PlayerData_1_9
{
	
	public PlayerData_1_10() {}
	
	public PlayerData_1_10(Player player, String serverGroup)
	{
		super(player, serverGroup);
	}
	
	public static PlayerData_1_10 fromJson(String jsonString)
	{
		// Goes through the shared gson, which uses the 1.10 adapter for this class.
		return gson.fromJson(jsonString, PlayerData_1_10.class);
	}
}
