/* Stand-in for the Bukkit server API: only what RedSync, its tests and its example call. */
package org.bukkit.potion;

public enum PotionEffectType
{
	SPEED, SLOW, REGENERATION, FIRE_RESISTANCE, NIGHT_VISION;

	public String getName()
	{
		return name();
	}

	/**
	 * A null name gives null here; Bukkit throws.
	 */
	public static PotionEffectType getByName(String name)
	{
		for (PotionEffectType type : values())
		{
			if (type.name().equalsIgnoreCase(name))
			{
				return type;
			}
		}
		return null;
	}
}
