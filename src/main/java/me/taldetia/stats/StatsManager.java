/*
 * Keeps per-player scores in stats.yml under the key "<uuid>.score", held in a static
 * YamlConfiguration loaded once when the class initializes. Every write saves the whole file at
 * once.
 */
package me.taldetia.stats;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;

public class StatsManager {

	public static File file = new File("plugins//ChestLoot//stats.yml");
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	public static void saveConf(){
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static boolean userExists(UUID uuid){
		
		if(cfg.contains(uuid+".score")){
			return true;
		}else{
			return false;
		}
	}
	
	public static void createUser(UUID uuid){
		cfg.set(uuid+".score", 0);
		saveConf();
	}
	
	public static void setScore(UUID uuid, Integer value){
		cfg.set(uuid+".score", value);
		saveConf();
	}
	
	public static Integer getScore(UUID uuid){
		// A missing user reads as 0, the same as createUser's starting score.
		return cfg.getInt(uuid+".score");
	}
	
}
