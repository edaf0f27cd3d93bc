/*
 * When a sign is written with "[ChestLoot]" on its first line, replaces all four lines with Sign.1
 * to Sign.4 from sign.yml, turning & into § colour codes. It then records the sign's location in
 * Util.Schilder.
 */
package me.taldetia.listener;

import java.io.File;

import me.taldetia.utils.Util;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignChange implements Listener {
	
	@EventHandler
	public void onChange(SignChangeEvent e) {
		Player p = e.getPlayer();
		// contains rather than equals, so extra text around the tag on the first line still
		// triggers it.
		if(e.getLine(0).contains("[ChestLoot]")) {
			File file = new File("plugins//ChestLoot//sign.yml");
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			e.setLine(0, cfg.getString("Sign.1").replace("&", "§"));
			e.setLine(1, cfg.getString("Sign.2").replace("&", "§"));
			e.setLine(2, cfg.getString("Sign.3").replace("&", "§"));
			e.setLine(3, cfg.getString("Sign.4").replace("&", "§"));
			
			p.sendMessage(Util.pr+"§8Du hast ein ChestLoot Schild erstellt!");
			Util.Schilder.add(e.getBlock().getLocation());
		}
	}

}
