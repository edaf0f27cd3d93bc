/*
 * Shows a ChestLoot best score through /stats: with no argument for the sender, with one name for
 * that player, and a usage line for anything else. Scores are read from StatsManager by UUID, and
 * the block is printed only after userExists confirms a record.
 */
package me.taldetia.commads;

import me.taldetia.stats.StatsManager;
import me.taldetia.utils.Util;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Stats implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		if(cmd.getName().equalsIgnoreCase("stats")) {
			if(args.length == 0) {
				if(StatsManager.userExists(p.getUniqueId())) {
					p.sendMessage("§8§l=======§c§lChestLoot§8§l=======");
					p.sendMessage("§8Stats von §c" + p.getDisplayName());
					p.sendMessage("  §8» §c" + StatsManager.getScore(p.getUniqueId()));
					p.sendMessage("§8§l=======§c§lChestLoot§8§l=======");
				} else {
					p.sendMessage(Util.pr+"§8Du hast noch kein ChestLoot gespielt!");
				}
			} else if(args.length == 1) {
				// Bukkit.getPlayer searches only online players, so null means no online player
				// matched the name.
				Player tar = Bukkit.getPlayer(args[0]);
				if(tar != null) {
					if(StatsManager.userExists(tar.getUniqueId())) {
						p.sendMessage("§8§l=======§c§lChestLoot§8§l=======");
						p.sendMessage("§8Stats von §c" + tar.getDisplayName());
						p.sendMessage("  §8» §c" + StatsManager.getScore(tar.getUniqueId()));
						p.sendMessage("§8§l=======§c§lChestLoot§8§l=======");
					} else {
						p.sendMessage(Util.pr+"§8Dieser Spieler ist nicht online!");
					}
				} else {
					p.sendMessage(Util.pr+"§8Der Spieler ist nicht online!");
				}
			} else {
				p.sendMessage(Util.pr+"§8Bitte benutze §c/Stats §8<§cSpieler§8>!");
			}
		}

		return true;
	}

}
