/* Stand-in for the Bukkit server API: only what RedSync, its tests and its example call. */
package org.bukkit.potion;

import java.util.Objects;

import org.bukkit.Color;

public class PotionEffect
{
	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;
	private final boolean ambient;
	private final boolean particles;
	private final Color color;

	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient)
	{
		this(type, duration, amplifier, ambient, true, null);
	}

	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles, Color color)
	{
		// A null type throws NullPointerException in this stub, where Bukkit throws
		// IllegalArgumentException with this message.
		this.type = Objects.requireNonNull(type, "effect type cannot be null");
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
		this.particles = particles;
		this.color = color;
	}

	public PotionEffectType getType()
	{
		return type;
	}

	public int getDuration()
	{
		return duration;
	}

	public int getAmplifier()
	{
		return amplifier;
	}

	public boolean isAmbient()
	{
		return ambient;
	}

	public boolean hasParticles()
	{
		return particles;
	}

	public Color getColor()
	{
		return color;
	}

	@Override
	public boolean equals(Object other)
	{
		if (!(other instanceof PotionEffect))
		{
			return false;
		}
		PotionEffect that = (PotionEffect) other;
		return type == that.type && duration == that.duration && amplifier == that.amplifier && ambient == that.ambient
				&& particles == that.particles && Objects.equals(color, that.color);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(type, duration, amplifier, ambient, particles, color);
	}

	@Override
	public String toString()
	{
		return type + " " + (amplifier + 1) + " for " + duration + " ticks";
	}
}
