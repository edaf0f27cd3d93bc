/*
 * Starts a 15-second ChestLoot round when a player right-clicks a sign whose second line matches
 * Sign.2 from sign.yml. It opens a 54-slot inventory titled §5ChestLoot with named slime balls in
 * it, sets the player's count in SignInventar.players to zero, and stores the id of a delayed task
 * in cd. SignInventar adds to the count and, on close, cancels that task. If the task runs first,
 * it reports the count, stores it when it beats the saved score, and closes the inventory.
 */
package me.taldetia.listener;

import java.io.File;
import java.util.HashMap;
import java.util.Random;

import me.taldetia.main.ChestLoot;
import me.taldetia.stats.StatsManager;
import me.taldetia.utils.Util;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SignInteract implements Listener {

	/**
	 * This holds the end-of-round task id per player in a round.
	 */
	public static HashMap<Player, Integer> cd = new HashMap<Player, Integer>();

	@EventHandler
	public void onInt(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// Only the second line is compared, after & becomes §, so any sign with a matching
			// line starts a round, not just ones made through SignChange.
			if(e.getClickedBlock().getType() == Material.WALL_SIGN || e.getClickedBlock().getType() == Material.SIGN_POST)  {
				Sign sign = (Sign) e.getClickedBlock().getState();
				File file = new File("plugins//ChestLoot//sign.yml");
				YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				if(sign.getLine(1).equals(cfg.getString("Sign.2").replace("&", "§"))) {
					Inventory inv = Bukkit.createInventory(p, 54, "§5ChestLoot");
					ItemStack slime = new ItemStack(Material.SLIME_BALL);
					ItemMeta sli = slime.getItemMeta();
					sli.setDisplayName("§2Slime");
					slime.setItemMeta(sli);
					// Each of the eleven slots is drawn on its own, so a repeated slot is
					// overwritten and fewer than eleven slimes may appear.
					inv.setItem(new Random().nextInt(54), slime);
					inv.setItem(new Random().nextInt(54), slime);
					inv.setItem(new Random().nextInt(54), slime);
					inv.setItem(new Random().nextInt(54), slime);
					inv.setItem(new Random().nextInt(54), slime);
					inv.setItem(new Random().nextInt(54), slime);
					inv.setItem(new Random().nextInt(54), slime);
					inv.setItem(new Random().nextInt(54), slime);
					inv.setItem(new Random().nextInt(54), slime);
					inv.setItem(new Random().nextInt(54), slime);
					inv.setItem(new Random().nextInt(54), slime);
					
					SignInventar.players.put(p, 0);

					p.openInventory(inv);
					// 15 * 20L is 300 ticks, which is 15 seconds at the server's nominal 20 ticks
					// per second.
					cd.put(p, Bukkit.getScheduler().scheduleSyncDelayedTask(ChestLoot.getInstance(), new Runnable() {

						@Override
						public void run() {
							Bukkit.getScheduler().cancelTask(cd.get(p));
							p.sendMessage(Util.pr+"§8Du hast §c"+SignInventar.players.get(p)+" §8Items in 15 Sekunden gelootet!");
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 3);
							int i = SignInventar.players.get(p);
							if(StatsManager.userExists(p.getUniqueId())) {
								// Only a strictly higher count replaces the stored score; a tie
								// keeps the old record and sends no record message.
								if(i > StatsManager.getScore(p.getUniqueId())) {
									StatsManager.setScore(p.getUniqueId(), i);
									p.sendMessage(Util.pr+"§8Du hast einen neuen Rekord! Items: §c"+i);
								}
							} else {
								// A player's first round always counts as a record, even with zero
								// items.
								StatsManager.createUser(p.getUniqueId());
								StatsManager.setScore(p.getUniqueId(), i);
								p.sendMessage(Util.pr+"§8Du hast einen neuen Rekord! Items: §c"+i);
							}

							SignInventar.players.remove(p);
							// Closed last, because closing ends the round and drops its count.
							p.closeInventory();
						}
					}, 15 * 20L));

				}
			}
		}
	}

}
