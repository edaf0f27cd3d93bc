// Stand-in for the game server: it loads the plugin that plugin.yml names, enables it, and acts
// out the lines typed on standard input as players.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

	private static JavaPlugin plugin;
	/** The placed signs by their location. */
	private static HashMap<String, Block> world;

	public static void main(String[] args) throws Exception {
		// The server thread: all plugin code runs on it, the typed lines and 20 ticks a second.
		ScheduledExecutorService server = Executors.newSingleThreadScheduledExecutor();
		server.submit(() -> {
			start();
			return null;
		}).get();
		server.scheduleAtFixedRate(() -> Bukkit.getScheduler().tick(), 50, 50, TimeUnit.MILLISECONDS);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;) {
			String typed = line;
			server.execute(() -> handle(typed));
		}
		server.shutdown();
	}

	/** Starts the server anew: no one online, no signs, the plugin loaded and enabled. */
	public static void start() throws Exception {
		new File("plugins").mkdir();
		Bukkit.scheduler = new BukkitScheduler();
		Bukkit.pluginManager = new PluginManager();
		Bukkit.players = new HashMap<>();
		world = new HashMap<>();
		Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.name = (String) description.get("name");
		for(Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			plugin.commands.put((String) name, new Command((String) name));
		}
		plugin.onEnable();
	}

	/** Acts out one typed line; what the plugin throws is printed, and the server goes on. */
	public static void handle(String line) {
		String[] words = line.trim().split(" +");
		try {
			if(words[0].equals("join")) {
				// Fires no PlayerJoinEvent, which a Bukkit server does on every join.
				Bukkit.players.put(words[1].toLowerCase(), new Player(words[1]));
				System.out.println(words[1] + " joined the game");
				return;
			}
			Player p = Bukkit.getPlayer(words[words[0].equals("op") ? 1 : 0]);
			if(p == null) {
				System.out.println("Not online: " + line);
			} else if(words[0].equals("op")) {
				p.op = true;
			} else if(words[1].startsWith("/")) {
				Command command = plugin.getCommand(words[1].substring(1).toLowerCase());
				if(command == null) {
					p.sendMessage("Unknown command");
				} else {
					// The returned boolean is ignored; Bukkit sends the command's plugin.yml usage
					// message when it is false.
					command.executor.onCommand(p, command, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
				}
			} else if(words[1].equals("sign")) {
				Location at = location(words);
				// Extra '|' parts stay in the array, so a sign can hold more than four lines:
				// 'x|[ChestLoot]' gives five, where a Bukkit sign has four.
				String[] lines = (line.trim().split(" +", 6)[5] + "|||").split("\\|", -1);
				// The sign holds the lines as the listeners leave them.
				Block sign = new Block(Material.SIGN_POST, at, new Sign(lines));
				world.put(at.toString(), sign);
				Bukkit.getPluginManager().callEvent(new SignChangeEvent(sign, p, lines));
				p.sendMessage("[sign at " + at + ": " + lines[0] + "|" + lines[1] + "|" + lines[2] + "|" + lines[3] + "]");
			} else if(words[1].equals("rightclick")) {
				Location at = location(words);
				Block block = world.getOrDefault(at.toString(), new Block(Material.AIR, at, null));
				Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, block));
			} else if(words[1].equals("click")) {
				Inventory inventory = p.open != null ? p.open : p.getInventory();
				int slot = Integer.parseInt(words[2]);
				ItemStack item = inventory.getItem(slot);
				InventoryClickEvent click = new InventoryClickEvent(p, inventory, slot, item != null ? item : new ItemStack(Material.AIR));
				Bukkit.getPluginManager().callEvent(click);
				p.sendMessage(click.isCancelled() ? "[click cancelled]" : "[click]");
				if(p.open != null) {
					p.draw();
				}
			} else if(words[1].equals("close")) {
				p.closeInventory();
			}
		} catch(RuntimeException e) {
			e.printStackTrace();
		}
	}

	private static Location location(String[] words) {
		return new Location(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
	}

}
