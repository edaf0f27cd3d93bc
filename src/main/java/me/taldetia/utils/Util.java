/*
 * Static values shared across the plugin: a list of sign locations, chat prefix, no-permission
 * message and admin permission node.
 */
package me.taldetia.utils;

import java.util.ArrayList;

import org.bukkit.Location;

public class Util {

	public static ArrayList<Location> Schilder = new ArrayList<>();
	
	public static String pr = "§cChestLoot §8| ";
	public static String noPerm = pr+"§8Dazu hast du keine Rechte!";
	public static String AdminPERM = "chestloot.admin";
	
}
