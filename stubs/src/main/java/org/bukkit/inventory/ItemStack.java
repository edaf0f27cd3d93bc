// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private final int amount;
	private String displayName;

	public ItemStack(Material type) { this(type, 1); }

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() { return type; }
	/**
	 * Never null here; Bukkit gives null for AIR.
	 */
	public ItemMeta getItemMeta() { return new ItemMeta(displayName); }

	public boolean setItemMeta(ItemMeta meta) {
		displayName = meta.getDisplayName();
		return true;
	}

	@Override
	public boolean equals(Object o) {
		ItemStack other = o instanceof ItemStack ? (ItemStack) o : null;
		return other != null && type == other.type && amount == other.amount && Objects.equals(displayName, other.displayName);
	}

	@Override
	public int hashCode() { return Objects.hash(type, amount, displayName); }

	@Override
	public String toString() { return amount + " x " + type; }

}
