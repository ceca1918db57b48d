// Bukkit API stand-in written for this plug-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
  private final Map<String, Object> values;

  public FileConfiguration(File file) {
    try (Reader reader = Files.newBufferedReader(file.toPath())) {
      values = new Yaml().load(reader);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public Object get(String path) {
    // Reads top-level keys only; Bukkit also follows dotted paths into sections.
    return values.get(path);
  }
}
