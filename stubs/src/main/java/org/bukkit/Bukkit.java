// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.HashMap;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	/** Set anew by the server at each start. */
	public static BukkitScheduler scheduler;
	public static PluginManager pluginManager;
	/** The online players by their name in lower case. */
	public static HashMap<String, Player> players;

	public static BukkitScheduler getScheduler() { return scheduler; }
	public static PluginManager getPluginManager() { return pluginManager; }
	public static Player getPlayer(String name) { return players.get(name.toLowerCase()); }
	public static CommandSender getConsoleSender() { return message -> System.out.println("[Server] " + message); }

	public static Inventory createInventory(Player owner, int size, String title) {
		return new Inventory(owner, size, title);
	}

}
