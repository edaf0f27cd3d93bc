// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;

import org.bukkit.command.Command;

public abstract class JavaPlugin {

	/** Both set by the server from plugin.yml. */
	public String name;
	public final HashMap<String, Command> commands = new HashMap<>();

	public void onEnable() {
	}

	public File getDataFolder() { return new File("plugins", name); }
	public Command getCommand(String name) { return commands.get(name); }

}
