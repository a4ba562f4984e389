/* Stand-in for the Bukkit server API: only what RedSync, its tests and its example call. */
package org.bukkit.inventory;

public class Inventory
{
	private ItemStack[] contents;

	public Inventory(int size)
	{
		contents = new ItemStack[size];
	}

	public ItemStack[] getContents()
	{
		return contents;
	}

	/**
	 * Takes any length, unlike Bukkit, which throws IllegalArgumentException when it exceeds the
	 * size.
	 */
	public void setContents(ItemStack[] contents)
	{
		this.contents = contents;
	}
}
