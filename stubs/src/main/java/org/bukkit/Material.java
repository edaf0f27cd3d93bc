// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	AIR, SIGN, WALL_SIGN, SIGN_POST, SLIME_BALL
}
