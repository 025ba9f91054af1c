// Stand-in for the Minecraft server's Bukkit API: keeps the registered listeners and calls their
// @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    final ArrayList<Listener> listeners = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /**
     * Calls each @EventHandler method, of every registered listener, that takes this event's type.
     */
    public void callEvent(Event event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        // Stops at the first failing handler; Bukkit logs the error and calls the
                        // rest.
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

}
