// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

	private final Player whoClicked;
	private final Inventory clickedInventory;
	private final int slot;
	private final ItemStack currentItem;
	private boolean cancelled;

	public InventoryClickEvent(Player whoClicked, Inventory clickedInventory, int slot, ItemStack currentItem) {
		this.whoClicked = whoClicked;
		this.clickedInventory = clickedInventory;
		this.slot = slot;
		this.currentItem = currentItem;
	}

	/**
	 * Typed as Player here; Bukkit's getWhoClicked returns a HumanEntity.
	 */
	public Player getWhoClicked() { return whoClicked; }
	public Inventory getClickedInventory() { return clickedInventory; }
	public int getSlot() { return slot; }
	public ItemStack getCurrentItem() { return currentItem; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }

}
