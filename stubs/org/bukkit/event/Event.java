// Stand-in for the Minecraft server's Bukkit API: an event the plugin manager calls.
package org.bukkit.event;

/**
 * Has no handler list; Bukkit events must provide getHandlers.
 */
public abstract class Event {

}
