// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final LinkedHashMap<Method, Listener> handlers = new LinkedHashMap<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for(Method method : listener.getClass().getMethods()) {
			if(method.isAnnotationPresent(EventHandler.class)) {
				handlers.put(method, listener);
			}
		}
	}

	/**
	 * Ignores priority and ignoreCancelled; a throwing handler aborts the rest, where Bukkit logs
	 * it and goes on.
	 */
	public void callEvent(Object event) {
		for(Map.Entry<Method, Listener> handler : handlers.entrySet()) {
			if(handler.getKey().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getKey().invoke(handler.getValue(), event);
				} catch(ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}

}
