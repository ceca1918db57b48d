/*
 * Runs the plug-in end to end through a StandInServer and compares everything it prints. Before
 * each test a new server loads the plug-in into a temporary plugins folder and runs its onEnable.
 * The helper run clears the captured output, handles text lines such as "Steve die" or "Steve
 * /back" in order, advances the given number of ticks and returns what was printed, so each
 * assertion sees only its own step. The tests that change config.yml edit the copied file on disk
 * and then send /back reload so that the plug-in reads it again.
 */
package ad579d94680d742a9ae7c0fe424b0e50d;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Each job of the plug-in, loaded from plugin.yml by the server stand-in.
 */
class PluginMainTest {

    @TempDir
    File plugins;

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;
    private Path config;

    @BeforeEach
    void load() throws Exception
    {
        // Autoflush plus UTF-8 on both ends keeps the § color sign intact in the text that run
        // returns.
        server = new StandInServer(new PrintStream(output, true, "UTF-8"));
        server.load(PluginMain.class.getClassLoader(), plugins);
        config = plugins.toPath().resolve("Back/config.yml");
    }

    private String run(int ticks, String... lines) throws Exception
    {
        output.reset();
        for (String line : lines)
        {
            server.handle(line);
        }
        for (int i = 0; i < ticks; i++)
        {
            server.tick();
        }
        return output.toString("UTF-8");
    }

    private static String told(String message, String sound)
    {
        // Expected output for a message to Steve followed by its sound, at volume 2.0 and pitch
        // 1.0, in the format the StandInServer player prints.
        return "[Steve] " + message + "\n[Steve] sound " + sound + " 2.0 1.0\n";
    }

    private void replaceInConfig(String from, String to) throws Exception
    {
        Files.write(config, new String(Files.readAllBytes(config), UTF_8).replace(from, to).getBytes(UTF_8));
    }

    @Test
    void enablingWritesTheConfigOnlyWhereNoneIs() throws Exception
    {
        assertEquals(Files.readAllLines(Paths.get(PluginMain.class.getResource("/config.yml").toURI())), Files.readAllLines(config));
        Files.write(config, new byte[0]);
        // Loading again over an existing file, even an empty one, must leave that file as it is.
        load();
        assertEquals(0, Files.size(config));
    }

    @Test
    void backWithoutDeathPoint() throws Exception
    {
        assertEquals(told("§cNo death point.", "ENTITY_VILLAGER_NO"), run(0, "Steve /back"));
    }

    @Test
    void backTeleportsOnceToTheLatestDeath() throws Exception
    {
        // After two deaths only the later point (10, 70, -5) is used, and the teleport is followed
        // by invulnerability.
        assertEquals("[Steve] teleported to (10.0, 70.0, -5.0)\n" + told("§aBack where you died.", "ENTITY_ENDERMAN_TELEPORT") + "[Steve] invulnerable: true\n",
                run(0, "Steve at 1 2 3", "Steve die", "Steve at 10 70 -5", "Steve die", "Steve respawn", "Steve /back"));
        // The first /back uses up the death point.
        assertEquals(told("§cNo death point.", "ENTITY_VILLAGER_NO"), run(0, "Steve /back"));
    }

    @Test
    void godCountsDownThenEnds() throws Exception
    {
        run(0, "Steve die", "Steve /back");
        for (int second = 4; second >= 0; second--)
        {
            // The first message arrives after 1 tick and the rest 20 ticks apart, counting from 4
            // down to 0; at 0 invulnerability is switched off.
            assertEquals("[Steve] sound BLOCK_DISPENSER_LAUNCH 3.0 1.0\n[Steve] action bar: §eInvulnerable: §6" + second + "s\n"
                    + (second == 0 ? "[Steve] invulnerable: false\n" : ""), run(second == 4 ? 1 : 20));
        }
        // Once the countdown ends, nothing more is printed.
        assertEquals("", run(100));
        replaceInConfig("God: true", "God: false");
        // With God: false no invulnerability line is printed at all.
        assertFalse(run(100, "Steve /back reload", "Steve die", "Steve /back").contains("invulnerable"));
    }

    @Test
    void reloadReadsTheChangedFile() throws Exception
    {
        replaceInConfig("Reloaded.", "Read again.");
        assertEquals(told("§aRead again.", "BLOCK_NOTE_BLOCK_PLING"), run(0, "Steve /back reload"));
    }

    @Test
    void otherArgumentIsInvalid() throws Exception
    {
        assertEquals(told("§cUse /back or /back reload.", "ENTITY_VILLAGER_NO"), run(0, "Steve /back home"));
    }

    @Test
    void respawnRemindsOnlyHoldersOfBackUse() throws Exception
    {
        // Alex lacks Back.use, so only Steve's respawn prints the reminder.
        assertEquals(told("§eType §6/back§e to go back.", "ENTITY_EXPERIENCE_ORB_PICKUP"), run(0, "Alex respawn", "Steve grant Back.use", "Steve respawn"));
    }

    @Test
    void tabCompletionOffersReloadForBackOnly() throws Exception
    {
        // Only a buffer for /back itself gets [reload]; /help and even /backup keep the default
        // list of player names.
        assertEquals("[Steve] completions: [reload]\n[Steve] completions: [Steve]\n[Steve] completions: [Steve]\n", run(0, "Steve tab /back ", "Steve tab /help ", "Steve tab /backup "));
    }
}
