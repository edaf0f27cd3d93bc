// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** All that the player gets is printed behind its name. */
public class Player implements CommandSender {

	public boolean op;
	public Inventory open;
	private final String name;
	private final Inventory inventory = new Inventory(this, 36, "Inventory");
	private final Location location = new Location(0, 64, 0);

	public Player(String name) { this.name = name; }

	/** The same for a name, so that a record outlives a restart. */
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
	public String getDisplayName() { return name; }
	public boolean hasPermission(String permission) { return op; }
	public Location getLocation() { return location; }
	public Inventory getInventory() { return inventory; }

	@Override
	public void sendMessage(String message) { System.out.println(name + ": " + message); }

	public void playSound(Location location, Sound sound, float volume, float pitch) { sendMessage("[sound " + sound + "]"); }

	public void openInventory(Inventory inventory) {
		open = inventory;
		sendMessage("[opened " + inventory.getName() + "]");
		draw();
	}

	/** Fires InventoryCloseEvent at once, as a real server does. */
	public void closeInventory() {
		Inventory closed = open;
		if(closed != null) {
			open = null;
			sendMessage("[closed " + closed.getName() + "]");
			Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
		}
	}

	/** Prints the open inventory in rows of nine, each behind its first slot's number. */
	public void draw() {
		for(int row = 0; row < open.getSize(); row += 9) {
			String line = String.format("%2d", row);
			for(int slot = row; slot < row + 9; slot++) {
				ItemStack item = open.getItem(slot);
				line += item == null ? " ." : " " + item.getType().name().charAt(0);
			}
			sendMessage(line);
		}
	}

}
