/*
 * Bukkit plugin entry point that, when enabled, stores itself in a static field, registers three
 * event listeners and two command executors, then makes sure sign.yml and stats.yml exist.
 * sign.yml is filled with four default sign lines only when it is first created.
 */
package me.taldetia.main;

import java.io.File;
import java.io.IOException;

import me.taldetia.commads.CMD_Reload;
import me.taldetia.commads.CMD_Stats;
import me.taldetia.listener.SignChange;
import me.taldetia.listener.SignInteract;
import me.taldetia.listener.SignInventar;
import me.taldetia.stats.StatsManager;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ChestLoot extends JavaPlugin{

	public static ChestLoot instance;
		
	public void onEnable(){
		// Set before anything else, so that getInstance returns this plugin to code that runs
		// later.
		instance = this;
		Bukkit.getConsoleSender().sendMessage("§8[§cChestLoot§8] §4Plugin wird gestartet! Plguin by ExampleDev");
		
		loadListener();
		getCommand("chestloot").setExecutor(new CMD_Reload());
		getCommand("stats").setExecutor(new CMD_Stats());
		
		// loadConfig runs first because it may create the data folder that stats.yml is created
		// in.
		loadConfig();
		loadStats();
	}
	
	private void loadStats(){
		if(!StatsManager.file.exists()){
			try {
				StatsManager.file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Writes the configuration StatsManager loaded from the missing file, which is empty,
			// into the new file.
			StatsManager.saveConf();
		}
	}
	
	private void loadConfig(){
		File file = new File("plugins//ChestLoot//sign.yml");
		// Loading a file that does not exist yet gives an empty configuration.
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		   if(!getDataFolder().exists()){
			   getDataFolder().mkdir();
		   }
		   
		   if(!file.exists()){
			   try {
				   file.createNewFile();
			   } catch (IOException e) {
				   e.printStackTrace();
			   }
			   
			   // Keys Sign.1 to Sign.4 hold the four sign lines, with & colour codes.
			   cfg.set("Sign.1", " ");
			   cfg.set("Sign.2", "&8[&cChestLoot&8]");
			   cfg.set("Sign.3", "&5*Right click*");
			   cfg.set("Sign.4", " ");
			   
			   try {
				   cfg.save(file);
			   } catch (IOException e) {
				   e.printStackTrace();
			   }
		   }
	}

	public void loadListener(){
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new SignChange(), this);
		pm.registerEvents(new SignInteract(), this);
		pm.registerEvents(new SignInventar(), this);
	}
	
	public static ChestLoot getInstance(){
		return instance;
	}
	
}
