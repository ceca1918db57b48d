// Bukkit API stand-in written for this plug-in.
package org.bukkit.event;

public interface Listener {
}
