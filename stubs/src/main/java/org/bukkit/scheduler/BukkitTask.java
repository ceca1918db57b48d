// Bukkit API stand-in written for this plug-in.
package org.bukkit.scheduler;

public interface BukkitTask {
  void cancel();
}
