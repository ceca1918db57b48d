// Bukkit API stand-in written for this plug-in.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
  private BukkitTask task;

  /**
   * Bukkit throws when already scheduled; this stub reschedules.
   */
  public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
    return task = plugin.getServer().getScheduler().runTaskTimer(plugin, this, delay, period);
  }

  public void cancel() {
    task.cancel();
  }
}
