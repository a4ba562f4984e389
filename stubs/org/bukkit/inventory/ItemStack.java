/* Stand-in for the Bukkit server API: only what RedSync, its tests and its example call. */
package org.bukkit.inventory;

import java.io.Serializable;

import org.bukkit.Material;

/**
 * Java-serializable here; Bukkit's uses ConfigurationSerializable.
 */
public class ItemStack implements Serializable
{
	private final Material type;
	private final int amount;

	public ItemStack(Material type)
	{
		this(type, 1);
	}

	public ItemStack(Material type, int amount)
	{
		this.type = type;
		this.amount = amount;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof ItemStack && ((ItemStack) other).type == type && ((ItemStack) other).amount == amount;
	}

	@Override
	public int hashCode()
	{
		return type.hashCode() * 31 + amount;
	}

	@Override
	public String toString()
	{
		return amount + " x " + type;
	}
}
