/*
 * Handles the clicking side of a round. Clicks in a §5ChestLoot inventory are cancelled, and each
 * slime click clears that slot, adds one to the player's count and places new slimes. Closing the
 * inventory cancels the player's end-of-round task and drops the count.
 */
package me.taldetia.listener;

import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SignInventar implements Listener {
	
	/**
	 * Slime count per player for the current round. SignInteract puts 0 at the start, and closing
	 * the inventory removes the entry.
	 */
	public static HashMap<Player, Integer> players = new HashMap<Player, Integer>();
	
	@EventHandler
	public void onInv(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if(e.getClickedInventory() != null && e.getClickedInventory().getName().equals("§5ChestLoot")) {
			e.setCancelled(true);
			if(e.getCurrentItem().getType() == Material.SLIME_BALL) {
				Inventory inv = e.getClickedInventory();
				ItemStack slime = new ItemStack(Material.SLIME_BALL);
				ItemMeta sli = slime.getItemMeta();
				sli.setDisplayName("§2Slime");
				slime.setItemMeta(sli);
				
				ItemStack air = new ItemStack(Material.AIR);
				ItemMeta ai =  slime.getItemMeta();
				ai.setDisplayName(" ");
				air.setItemMeta(ai);
				
				inv.setItem(e.getSlot(), air);
				
				players.put(p, players.get(p)+1);
				
				inv.setItem(new Random().nextInt(54), slime);
				// Checked after the first new slime is placed: if four or fewer matching slimes
				// are then left, one more is placed, so a nearly empty board fills up faster.
				if(inv.all(slime).size() <= 4) {
					inv.setItem(new Random().nextInt(54), slime);
				}
				
			}
		}
	}
	
	@EventHandler
	public void onClose(InventoryCloseEvent e) {
		// Closing a ChestLoot inventory ends only that player's round.
		if(e.getInventory().getName().equalsIgnoreCase("§5ChestLoot")) {
			Bukkit.getScheduler().cancelTask(SignInteract.cd.remove(e.getPlayer()));
			players.remove(e.getPlayer());
		}
	}

}
