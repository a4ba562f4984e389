package de.solvorix.redsync.bukkit.objects;

import org.bukkit.entity.Player;

/**
 * The player data of Minecraft 1.11.2, which holds what that of 1.10 holds and has a serializer of its own.
 */
public class PlayerData_1_11_2 extends PlayerData_1_10
{
	
	public PlayerData_1_11_2() {}
	
	public PlayerData_1_11_2(Player player, String serverGroup)
	{
		super(player, serverGroup);
	}
	
	public static PlayerData_1_11_2 fromJson(String jsonString)
	{
		// Goes through the shared gson, which uses the 1.11.2 adapter for this class.
		return gson.fromJson(jsonString, PlayerData_1_11_2.class);
	}
}
