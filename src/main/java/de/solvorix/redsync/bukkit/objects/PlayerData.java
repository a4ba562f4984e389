package de.solvorix.redsync.bukkit.objects;

import de.solvorix.redsync.bukkit.RedSync;

import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * A simple abstraction of player data that holds the most important information that shall be synchronized with other servers.
 * This encompassed the content of the enderchest, the inventory, the active potion effects and the most important player
 * related fields, like health, food, enchantment levels and so on.
 * <p>
 *      Several implementations exist for different versions of Minecraft. The static factory methods of this class pick
 *      the implementation matching the server version, falling back to the 1.8 implementation.
 * </p>
 */
public abstract class PlayerData
{
    
    /**
     * No-arg constructor used by the JSON type adapters, which fill the fields through setters.
     */
    public PlayerData() {}
    
    /**
     * Does nothing here; reading state from the player is left to each subclass.
     */
    public PlayerData(Player player, String serverGroup) {}
    
    /**
     * Picks the implementation by the prefix of RedSync.VERSION. Any version not listed falls back
     * to the 1.8 implementation. Keep this mapping identical to fromJson, or a server would read
     * data with a different implementation than the one that wrote it.
     */
    public static PlayerData create(Player player, String serverGroup)
    {
    	if (RedSync.VERSION.startsWith("v1_11"))
    	{
			return new PlayerData_1_11_2(player, serverGroup);
		}
		else if (RedSync.VERSION.startsWith("v1_10"))
		{
			return new PlayerData_1_10(player, serverGroup);
		}
		else if (RedSync.VERSION.startsWith("v1_9"))
		{
        	return new PlayerData_1_9(player, serverGroup);
        }
        else if (RedSync.VERSION.startsWith("v1_8"))
        {
        	return new PlayerData_1_8(player, serverGroup);
        }
		else
		{
			return new PlayerData_1_8(player, serverGroup);
		}
    }
    
    /**
     * JSON is always parsed with the implementation for this server's version, whatever version
     * the sending server ran.
     */
    public static PlayerData fromJson(String jsonString)
    {
        if (RedSync.VERSION.startsWith("v1_11"))
        {
        	return PlayerData_1_11_2.fromJson(jsonString);
        }
        if (RedSync.VERSION.startsWith("v1_10"))
        {
        	return PlayerData_1_10.fromJson(jsonString);
        }
        else if (RedSync.VERSION.startsWith("v1_9"))
        {
        	return PlayerData_1_9.fromJson(jsonString);
        }
        else if (RedSync.VERSION.startsWith("v1_8"))
        {
        	return PlayerData_1_8.fromJson(jsonString);
        }
        else
        {
        	return PlayerData_1_8.fromJson(jsonString);
        }
    }
    
    public abstract UUID getOwner();
    
    public abstract String toJsonString();
    
    public abstract void apply(Player player);
    
    public abstract boolean isEmpty();
    
    public abstract void setEmpty(boolean empty);
    
    public abstract String getServerGroup();
    
    public abstract void setServerGroup(String serverGroup);
}
