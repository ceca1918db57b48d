// Bukkit API stand-in written for this plug-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {
  Location getLocation();

  boolean teleport(Location location);

  void setInvulnerable(boolean flag);
}
