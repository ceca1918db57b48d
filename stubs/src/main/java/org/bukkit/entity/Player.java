// Bukkit API stand-in written for this plug-in.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Location;
import org.bukkit.Sound;

public interface Player extends Entity {
  void playSound(Location location, Sound sound, float volume, float pitch);

  Spigot spigot();

  class Spigot {
    public void sendMessage(ChatMessageType position, BaseComponent... components) {
      // Throws in this stub, unlike Spigot, which shows the components to the player.
      throw new UnsupportedOperationException();
    }
  }
}
