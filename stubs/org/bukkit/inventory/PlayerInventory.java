/* Stand-in for the Bukkit server API: only what RedSync, its tests and its example call. */
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory
{
	private ItemStack[] armorContents = new ItemStack[4];
	private ItemStack itemInOffHand = new ItemStack(Material.AIR);
	private int heldItemSlot;

	public PlayerInventory()
	{
		super(36);
	}

	public ItemStack[] getArmorContents()
	{
		return armorContents;
	}

	public void setArmorContents(ItemStack[] armorContents)
	{
		this.armorContents = armorContents;
	}

	public ItemStack getItemInOffHand()
	{
		return itemInOffHand;
	}

	public void setItemInOffHand(ItemStack itemInOffHand)
	{
		this.itemInOffHand = itemInOffHand;
	}

	public int getHeldItemSlot()
	{
		return heldItemSlot;
	}

	/**
	 * Any slot number is stored in this stub, unlike Bukkit, which throws unless it is 0 to 8.
	 */
	public void setHeldItemSlot(int heldItemSlot)
	{
		this.heldItemSlot = heldItemSlot;
	}
}
