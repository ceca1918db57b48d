// Bukkit API stand-in written for this plug-in.
package org.bukkit.event.server;

import java.util.List;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;

public class TabCompleteEvent extends Event {
  private final String buffer;
  private List<String> completions;

  /**
   * The sender is dropped; Bukkit's event keeps it for getSender.
   */
  public TabCompleteEvent(CommandSender sender, String buffer, List<String> completions) {
    this.buffer = buffer;
    this.completions = completions;
  }

  public String getBuffer() {
    return buffer;
  }

  public List<String> getCompletions() {
    return completions;
  }

  public void setCompletions(List<String> completions) {
    this.completions = completions;
  }
}
