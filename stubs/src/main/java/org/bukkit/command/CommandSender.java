// Bukkit API stand-in written for this plug-in.
package org.bukkit.command;

public interface CommandSender {
  void sendMessage(String message);

  boolean hasPermission(String name);
}
