/* Stand-in for the Bukkit server API: only what RedSync, its tests and its example call. */
package org.bukkit;

public enum Material
{
	AIR, STONE, BREAD, DIAMOND_SWORD, DIAMOND_HELMET, DIAMOND_BOOTS, ENDER_PEARL, SHIELD
}
