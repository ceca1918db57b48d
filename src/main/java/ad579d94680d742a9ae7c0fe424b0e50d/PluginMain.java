package ad579d94680d742a9ae7c0fe424b0e50d;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * PluginMain.java<br>
 * <p>
 * Contains all the methods and events needed to make the plugin work.
 */
public class PluginMain extends JavaPlugin implements Listener {

    /**
     * Set in onEnable; getInstance returns null before that.
     */
    private static PluginMain instance;

    public void onEnable()
    {
        // Writes the bundled config.yml only if none exists; every message and sound below is read
        // from it.
        saveDefaultConfig();
        instance = this;
        // Without this the death, respawn and tab-complete handlers never fire.
        getServer().getPluginManager().registerEvents(this, this);
    }

    public void onDisable()
    {
    }

    /**
     * This is the event handler for commands declared in the plugin.yml
     * Here is a basic example of what it can do :
     * <pre>
     * if (command.getName().equalsIgnoreCase("$MyCommand$"))
     * {
     *     sender.sendMessage("$MyCommand$ Received !");
     * }
     * </pre>
     *
     * @param sender - Player who send command
     * @param command - Command definition in plugin.yml
     * @param alias - Alias definition in plugin.yml
     * @param args - String after command name (separated by spaces)
     * @return Always {@code true}
     */
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args)
    {
        if (command.getName().equalsIgnoreCase("back"))
        {
            try
            {
                // Each element of the argument array is copied, so an empty list means /back was
                // typed with no arguments.
                if (createList(args).isEmpty())
                {
                    // Null means no death location is stored for this sender.
                    if (VariableManager.getValue(false, new ArrayList<Object>(Arrays.asList(sender, "Localisation"))) == null)
                    {
                        sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("NotDead"))));
                        ((Player)(sender)).playSound(((Entity)(sender)).getLocation(), Sound.valueOf(String.valueOf(getInstance().getConfig().get("NotDeadSound")).toUpperCase()), 2.0F, 1.0F);
                    }
                    else
                    {
                        if (VariableManager.getValue(false, new ArrayList<Object>(Arrays.asList(sender, "Localisation"))) != null)
                        {
                            ((Entity)(sender)).teleport(((Location)(VariableManager.getValue(false, new ArrayList<Object>(Arrays.asList(sender, "Localisation"))))));
                            sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("TpDeath"))));
                            ((Player)(sender)).playSound(((Entity)(sender)).getLocation(), Sound.valueOf(String.valueOf(getInstance().getConfig().get("TpDeathSound")).toUpperCase()), 2.0F, 1.0F);
                            // Clearing the stored location makes each saved death point usable by
                            // one /back only.
                            VariableManager.setValue(false, null, new ArrayList<Object>(Arrays.asList(sender, "Localisation")));
                            if (UtilMethods.checkEquals(getInstance().getConfig().get("God"), new Boolean(true)))
                            {
                                ((Entity)(sender)).setInvulnerable(true);
                                // Counts down once per second, then removes the invulnerability
                                (new BukkitRunnable() {
                                    // Starts at 5.0 and loses 1.0 on each run before anything is
                                    // shown, so the action bar reads 4, 3, 2, 1, 0.
                                    Object remaining = new Double(5.0D);
                                    public void run()
                                    {
                                        try
                                        {
                                            remaining = UtilMethods.removeFromObject(remaining, new Double(1.0D));
                                            ((Player)(sender)).playSound(((Entity)(sender)).getLocation(), Sound.BLOCK_DISPENSER_LAUNCH, 3.0F, 1.0F);
                                            ((Player)(sender)).spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(color(String.valueOf(getInstance().getConfig().get("GodEnabled")).replaceAll("%time%", String.valueOf(Math.round(((Number)(remaining)).doubleValue()))))));
                                            if (UtilMethods.checkEquals(remaining, new Double(0.0D)))
                                            {
                                                // The timer's first run has no delay, so this fifth
                                                // run comes four periods after the teleport.
                                                cancel();
                                                ((Entity)(sender)).setInvulnerable(false);
                                            }
                                        }
                                        catch (Exception e)
                                        {
                                            // A failing run is only printed; the timer stays
                                            // scheduled and invulnerability stays on until a later
                                            // run reaches zero.
                                            e.printStackTrace();
                                        }
                                    }
                                }).runTaskTimer(getInstance(), 0L, Duration.fromSeconds(1.0).getTicks());
                            }
                        }
                    }
                }
                else
                {
                    // Any other first argument gives the Invalid message; arguments after the
                    // first are ignored.
                    if (UtilMethods.checkEquals(args[0], "reload"))
                    {
                        // Rereading the file first makes the confirmation message and sound use
                        // the new values.
                        reloadConfig();
                        sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("Reload"))));
                        ((Player)(sender)).playSound(((Entity)(sender)).getLocation(), Sound.valueOf(String.valueOf(getInstance().getConfig().get("ReloadSound")).toUpperCase()), 2.0F, 1.0F);
                    }
                    else
                    {
                        sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("Invalid"))));
                        ((Player)(sender)).playSound(((Entity)(sender)).getLocation(), Sound.valueOf(String.valueOf(getInstance().getConfig().get("InvalidSound")).toUpperCase()), 2.0F, 1.0F);
                    }
                }
            }
            catch (Exception e)
            {
                // Casting a non-player sender to Player or Entity throws here, after any message
                // already sent. So does an unknown sound name in the config, which Sound.valueOf
                // rejects.
                e.printStackTrace();
            }
        }
        // Always true, so Bukkit never shows the usage text from plugin.yml.
        return true;
    }

    /**
     * Empty procedure hook; does nothing.
     *
     * @param procedure - Name of the procedure
     * @param rawObjects - List of objects taken from the actual plugin
     * @throws Exception - if an error occurs
     */
    public static void procedure(String procedure, final List<?> rawObjects) throws Exception
    {
    }

    /**
     * Empty function hook; always returns {@code null}.
     *
     * @param function - Name of the function
     * @param rawObjects - List of objects taken from the actual plugin
     * @throws Exception - if an error occurs
     */
    public static Object function(String function, final List<?> rawObjects) throws Exception
    {
        return null;
    }

    /**
     * Turns an array, a collection or a single object into a list
     *
     * @param object - Object to convert
     * @return The resulting list
     */
    private static List<Object> createList(Object object)
    {
        List<Object> list = new ArrayList<Object>();
        // Reflection reads arrays of any component type, boxing primitives. A null argument throws
        // here.
        if (object.getClass().isArray())
        {
            int length = Array.getLength(object);
            for (int i=0; i<length; i++)
            {
                list.add(Array.get(object, i));
            }
            return list;
        }
        else if (object instanceof Collection)
        {
            // The collection's elements are added one by one, not the collection itself.
            list.addAll((Collection<Object>)(object));
        }
        else
        {
            list.add(object);
        }
        return list;
    }
    /**
     * Used internally to transform a string which uses the color code<br>
     * to a formatted string with colors
     *
     * @param message - Message to color
     * @return Colored message
     */
    private static String color(String message)
    {
        // A missing config key reaches here as the text "null" from String.valueOf, not as null,
        // and is shown as is.
        return (message != null ? ChatColor.translateAlternateColorCodes('&', message) : null);
    }

    /**
     * Used internally to permit an external class to access to<br>
     * the root config file for example
     *
     * @return the instance of the class
     */
    public static PluginMain getInstance()
    {
        return instance;
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerRespawn(PlayerRespawnEvent event) throws Exception
    {
        // Only players holding Back.use get the respawn reminder.
        if (event.getPlayer().hasPermission("Back.use"))
        {
            event.getPlayer().sendMessage(color(String.valueOf(getInstance().getConfig().get("Respawn"))));
            event.getPlayer().playSound(event.getPlayer().getLocation(), Sound.valueOf(String.valueOf(getInstance().getConfig().get("RespawnSound")).toUpperCase()), 2.0F, 1.0F);
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDeath(PlayerDeathEvent event) throws Exception
    {
        // Stored for every player, regardless of permission; a later death overwrites the earlier
        // location.
        VariableManager.setValue(false, event.getEntity().getLocation(), new ArrayList<Object>(Arrays.asList(event.getEntity(), "Localisation")));
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onTabComplete(TabCompleteEvent event) throws Exception
    {
        // Only /back, alone or before a space, qualifies, and all other suggestions are replaced by the
        // single entry reload.
        if ((event.getBuffer() + " ").startsWith("/back "))
        {
            event.setCompletions(new ArrayList<String>(Arrays.asList("reload")));
        }
    }
}
