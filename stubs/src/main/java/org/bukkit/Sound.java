// Bukkit API stand-in written for this plug-in.
package org.bukkit;

public enum Sound {
  BLOCK_DISPENSER_LAUNCH, BLOCK_NOTE_BLOCK_PLING, ENTITY_ENDERMAN_TELEPORT, ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_VILLAGER_NO
}
