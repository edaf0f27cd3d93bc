// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

/** Its tasks run on the thread that calls tick(): the server's, 20 ticks a second. */
public class BukkitScheduler {

	private final TreeMap<Integer, Runnable> tasks = new TreeMap<>();
	private final HashMap<Integer, Long> due = new HashMap<>();
	private long tick;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		int id = due.size() + 1;
		tasks.put(id, task);
		due.put(id, tick + delay);
		return id;
	}

	public void cancelTask(int taskId) { tasks.remove(taskId); }

	public void tick() {
		tick++;
		for(int id : new ArrayList<>(tasks.keySet())) {
			if(tasks.containsKey(id) && due.get(id) <= tick) {
				try {
					tasks.remove(id).run();
				} catch(RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
