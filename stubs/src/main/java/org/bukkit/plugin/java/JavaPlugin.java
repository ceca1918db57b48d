// Bukkit API stand-in written for this plug-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
  private Server server;
  private File configFile;
  private FileConfiguration config;

  public final void init(Server server, File dataFolder) {
    this.server = server;
    this.configFile = new File(dataFolder, "config.yml");
  }

  public void onEnable() {
  }

  public void onDisable() {
  }

  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    return false;
  }

  public Server getServer() {
    return server;
  }

  public void saveDefaultConfig() {
    if (!configFile.exists()) {
      try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
        configFile.getParentFile().mkdirs();
        Files.copy(in, configFile.toPath());
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }

  public FileConfiguration getConfig() {
    if (config == null) {
      reloadConfig();
    }
    return config;
  }

  public void reloadConfig() {
    // Unlike Bukkit, this sets no defaults from the jar's config.yml, and a missing file throws.
    config = new FileConfiguration(configFile);
  }
}
