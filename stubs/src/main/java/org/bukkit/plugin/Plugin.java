// Bukkit API stand-in written for this plug-in.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {
  Server getServer();
}
