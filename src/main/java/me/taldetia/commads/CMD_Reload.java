/*
 * Handles the /chestloot admin command. With no argument it prints a help block; "reload" loads
 * sign.yml and saves it straight back; "sign" gives the sender one sign. Any other argument or
 * argument count prints the same help with an anvil sound instead of a level-up sound. The sender
 * is cast to Player first, and every branch messages that player and plays sounds for them.
 */
package me.taldetia.commads;

import java.io.File;
import java.io.IOException;

import me.taldetia.utils.Util;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CMD_Reload implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		// Any other command name routed to this executor skips all branches and still returns true
		// without a message.
		if(cmd.getName().equalsIgnoreCase("chestloot")) {
			// Without the admin permission, the player gets Util.noPerm.
			if(p.hasPermission(Util.AdminPERM)) {
				// The help text here is repeated word for word in the two fallback branches below,
				// and only the sound differs, so text changes must be made in all three places.
				if(args.length == 0) {
					p.sendMessage("§8§l=========§c§lChestLoot§8§l=========");
					p.sendMessage("§c/chestloot reload §8| Reloaded die sign.yml");
					p.sendMessage("§c/chestloot sign §8| Du bekommst ein Schild");
					p.sendMessage("§cChestLoot Schild erstellen §8| Schreibe in die erste Zeile des Schildes §c'[ChestLoot]'");
					p.sendMessage("§8§l=========§c§lChestLoot§8§l=========");
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 3);
				} else if(args.length == 1) {
					if(args[0].equalsIgnoreCase("reload")) {
						p.sendMessage(Util.pr+"§8Ist noch nicht ganz fertig! §cLOL");
						// The file is parsed and written back unchanged. The sign listeners reload
						// sign.yml at each event, so no in-memory copy exists for this step to
						// refresh.
						File file = new File("plugins//ChestLoot//sign.yml");
						YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
						try {
							cfg.save(file);
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else if(args[0].equalsIgnoreCase("sign")) {
						// addItem returns a map of leftovers, which is not checked here, so the
						// success message is sent even when the inventory is full.
						p.getInventory().addItem(new ItemStack(Material.SIGN, 1));
						p.sendMessage(Util.pr+"§8Du hast ein Schild bekommen!");
						p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 3);
					} else {
						p.sendMessage("§8§l=========§c§lChestLoot§8§l=========");
						p.sendMessage("§c/chestloot reload §8| Reloaded die sign.yml");
						p.sendMessage("§c/chestloot sign §8| Du bekommst ein Schild");
						p.sendMessage("§cChestLoot Schild erstellen §8| Schreibe in die erste Zeile des Schildes §c'[ChestLoot]'");
						p.sendMessage("§8§l=========§c§lChestLoot§8§l=========");
						p.playSound(p.getLocation(), Sound.ANVIL_BREAK, 1, 3);
					}
				} else {
					p.sendMessage("§8§l=========§c§lChestLoot§8§l=========");
					p.sendMessage("§c/chestloot reload §8| Reloaded die sign.yml");
					p.sendMessage("§c/chestloot sign §8| Du bekommst ein Schild");
					p.sendMessage("§cChestLoot Schild erstellen §8| Schreibe in die erste Zeile des Schildes §c'[ChestLoot]'");
					p.sendMessage("§8§l=========§c§lChestLoot§8§l=========");
					p.playSound(p.getLocation(), Sound.ANVIL_BREAK, 1, 3);
				}
			} else {
				p.sendMessage(Util.noPerm);
			}
		}

		// Returning true keeps Bukkit from also sending the command's usage text.
		return true;
	}

}
