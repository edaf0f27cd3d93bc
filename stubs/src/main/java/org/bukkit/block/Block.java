// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {

	private final Material type;
	private final Location location;
	private final Sign state;

	public Block(Material type, Location location, Sign state) {
		this.type = type;
		this.location = location;
		this.state = state;
	}

	public Material getType() { return type; }
	public Location getLocation() { return location; }
	/**
	 * Can be null here, while Bukkit gives a BlockState for every block.
	 */
	public Sign getState() { return state; }

}
