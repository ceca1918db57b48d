// Minecraft server stand-in written for this plug-in.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Consumer;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
  private static final Location SPAWN = new Location(0, 64, 0);
  private final PrintStream out;
  private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
  private final List<Consumer<Event>> handlers = new ArrayList<>();
  private final List<Runnable> tasks = new ArrayList<>();
  private final CommandSender console = new CommandSender() {
    public void sendMessage(String message) {
      out.println("[console] " + message);
    }

    public boolean hasPermission(String permission) {
      return true;
    }
  };
  private JavaPlugin plugin;
  private Map<String, Object> commands;
  private long now;

  public StandInServer(PrintStream out) {
    this.out = out;
  }

  public static void main(String[] args) throws Exception {
    StandInServer server = new StandInServer(System.out);
    server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader()), new File("plugins"));
    BlockingQueue<String> lines = new LinkedBlockingQueue<>();
    Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add));
    reader.start();
    while (reader.isAlive() || !lines.isEmpty() || !server.tasks.isEmpty()) {
      for (String line; (line = lines.poll()) != null; ) {
        try {
          server.handle(line);
        } catch (RuntimeException e) {
          e.printStackTrace();
        }
      }
      server.tick();
      Thread.sleep(50);
    }
    server.plugin.onDisable();
  }

  public void load(ClassLoader loader, File pluginsFolder) throws Exception {
    Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
    commands = (Map<String, Object>) description.get("commands");
    plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
    plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
    plugin.onEnable();
  }

  public void handle(String line) {
    String[] words = line.split(" ", 3);
    CommandSender sender = words[0].equals("console") ? console : players.computeIfAbsent(words[0], StandInPlayer::new);
    if (words[1].startsWith("/")) {
      String[] command = line.substring(words[0].length() + 2).split(" ");
      if (commands.containsKey(command[0])) {
        plugin.onCommand(sender, new Command(command[0]) { }, command[0], Arrays.copyOfRange(command, 1, command.length));
      } else {
        sender.sendMessage("Unknown command");
      }
      return;
    }
    StandInPlayer player = (StandInPlayer) sender;
    switch (words[1]) {
      case "at":
        String[] xyz = words[2].split(" ");
        player.location = new Location(Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2]));
        break;
      case "die":
        callEvent(new PlayerDeathEvent(player));
        break;
      case "respawn":
        player.location = SPAWN;
        callEvent(new PlayerRespawnEvent(player));
        break;
      case "grant":
        player.permissions.add(words[2]);
        break;
      case "tab":
        TabCompleteEvent event = new TabCompleteEvent(player, words[2], new ArrayList<>(players.keySet()));
        callEvent(event);
        player.sendMessage("completions: " + event.getCompletions());
        break;
      default:
        throw new IllegalArgumentException(line);
    }
  }

  public void tick() {
    new ArrayList<>(tasks).forEach(Runnable::run);
    now++;
  }

  public PluginManager getPluginManager() {
    return this;
  }

  public BukkitScheduler getScheduler() {
    return this;
  }

  public void registerEvents(Listener listener, Plugin owner) {
    for (Method method : listener.getClass().getMethods()) {
      if (method.isAnnotationPresent(EventHandler.class)) {
        Class<?> type = method.getParameterTypes()[0];
        handlers.add(event -> {
          try {
            if (type.isInstance(event)) {
              method.invoke(listener, event);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        });
      }
    }
  }

  public void callEvent(Event event) {
    handlers.forEach(handler -> handler.accept(event));
  }

  public BukkitTask runTaskTimer(Plugin owner, Runnable runnable, long delay, long period) {
    long start = now + delay;
    Runnable task = () -> {
      if (now >= start && (now - start) % period == 0) {
        runnable.run();
      }
    };
    tasks.add(task);
    return () -> tasks.remove(task);
  }

  private class StandInPlayer implements Player {
    private final String prefix;
    private final Set<String> permissions = new HashSet<>();
    private Location location = SPAWN;

    StandInPlayer(String name) {
      prefix = "[" + name + "] ";
    }

    public void sendMessage(String message) {
      out.println(prefix + message);
    }

    public boolean hasPermission(String permission) {
      return permissions.contains(permission);
    }

    public Location getLocation() {
      return location;
    }

    public boolean teleport(Location target) {
      location = target;
      sendMessage("teleported to " + target);
      return true;
    }

    /**
     * Only prints the flag, unlike Bukkit, where the entity's invulnerability actually changes.
     */
    public void setInvulnerable(boolean flag) {
      sendMessage("invulnerable: " + flag);
    }

    public void playSound(Location at, Sound sound, float volume, float pitch) {
      sendMessage("sound " + sound + " " + volume + " " + pitch);
    }

    public Spigot spigot() {
      return new Spigot() {
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
          StandInPlayer.this.sendMessage("action bar: " + TextComponent.toLegacyText(components));
        }
      };
    }
  }
}
