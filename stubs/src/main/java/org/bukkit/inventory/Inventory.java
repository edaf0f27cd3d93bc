// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class Inventory {

	private final Player owner;
	private final ItemStack[] items;
	private final String name;

	public Inventory(Player owner, int size, String name) {
		this.owner = owner;
		this.items = new ItemStack[size];
		this.name = name;
	}

	public String getName() { return name; }
	public int getSize() { return items.length; }
	public ItemStack getItem(int slot) { return items[slot]; }

	public void setItem(int slot, ItemStack item) {
		items[slot] = item == null || item.getType() == Material.AIR ? null : item;
	}

	public HashMap<Integer, ItemStack> all(ItemStack item) {
		HashMap<Integer, ItemStack> found = new HashMap<>();
		for(int i = 0; i < items.length; i++) {
			if(item.equals(items[i])) {
				found.put(i, item);
			}
		}
		return found;
	}

	/**
	 * Takes the first empty slot only and returns nothing; Bukkit also tops up matching stacks and
	 * returns leftovers.
	 */
	public void addItem(ItemStack item) {
		for(int i = 0; i < items.length; i++) {
			if(items[i] == null) {
				items[i] = item;
				owner.sendMessage("[received " + item + "]");
				return;
			}
		}
	}

}
