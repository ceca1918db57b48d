// Bukkit API stand-in written for this plug-in.
package org.bukkit;

public enum ChatColor {
  ;

  public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
    return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
  }
}
