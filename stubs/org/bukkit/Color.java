/* Stand-in for the Bukkit server API: only what RedSync, its tests and its example call. */
package org.bukkit;

public final class Color
{
	public static final Color AQUA = fromRGB(0x00FFFF);

	private final int rgb;

	private Color(int rgb)
	{
		this.rgb = rgb;
	}

	/**
	 * No range check here, unlike Bukkit.
	 */
	public static Color fromRGB(int rgb)
	{
		return new Color(rgb);
	}

	public int asRGB()
	{
		return rgb;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof Color && ((Color) other).rgb == rgb;
	}

	@Override
	public int hashCode()
	{
		return rgb;
	}
}
