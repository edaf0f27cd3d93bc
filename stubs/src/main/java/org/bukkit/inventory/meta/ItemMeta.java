// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

/** A copy: changing it changes no item until ItemStack.setItemMeta. */
public class ItemMeta {

	private String displayName;

	public ItemMeta(String displayName) { this.displayName = displayName; }

	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name; }

}
