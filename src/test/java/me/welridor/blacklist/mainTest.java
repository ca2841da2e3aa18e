/*
 * Integration tests that load the built plugin jar into a mocked Bukkit server, then check its
 * startup log, default config, chat filtering, two commands and shutdown log. setUp wires a real
 * command map and plugin manager to the mock server and captures Minecraft logger records through
 * a mocked handler. All tests share that one enabled plugin instance.
 */
package me.welridor.blacklist;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.io.File;
import java.util.*;
import java.util.logging.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.*;
import org.junit.runners.MethodSorters;

// Disable runs last.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class mainTest {
	static Server server = mock(Server.class, RETURNS_MOCKS);
	static SimpleCommandMap commands = new SimpleCommandMap(server);
	static SimplePluginManager manager = new SimplePluginManager(server, commands);
	static Handler log = mock(Handler.class);
	static File config = new File("target/BlackList/config.yml");
	static Plugin plugin;

	@BeforeClass
	public static void setUp() throws Exception {
		// Removing the old config first makes the plugin write its defaults again, which enable
		// then checks.
		config.delete();
		config.getParentFile().delete();
		when(server.getPluginManager()).thenReturn(manager);
		when(server.getLogger()).thenReturn(Logger.getLogger("Minecraft"));
		server.getLogger().addHandler(log);
		Bukkit.setServer(server);
		manager.registerInterface(JavaPluginLoader.class);
		// The jar must already be built at this path before the tests run.
		plugin = manager.loadPlugin(new File("target/blacklist-1.0.jar"));
		manager.enablePlugin(plugin);
	}

	static void assertLogged(String line) {
		// Plain verify means a record with exactly this message was published once.
		verify(log).publish(argThat(r -> r.getMessage().equals(line)));
	}

	static void assertAnswer(String command, String answer) {
		CommandSender sender = mock(CommandSender.class);
		commands.dispatch(sender, command);
		// The sender must get exactly one message, ending with the expected answer, and nothing
		// else.
		verify(sender).sendMessage(endsWith(answer));
		verifyNoMoreInteractions(sender);
	}

	@Test
	public void enable() {
		assertLogged("BlackList has been activated. 1.0");
		assertEquals(Arrays.asList("word", "idiot", "stupid"), YamlConfiguration.loadConfiguration(config).getStringList("blacklist"));
	}

	@Test
	public void chat() {
		Player player = mock(Player.class);
		AsyncPlayerChatEvent e;
		// Matching ignores case and surrounding punctuation, and each hit is echoed back as typed.
		manager.callEvent(e = new AsyncPlayerChatEvent(false, player, "(Word!) and IDIOT", new HashSet<>()));
		assertTrue(e.isCancelled());
		verify(player).sendMessage(endsWith(": §3Word"));
		verify(player).sendMessage(endsWith(": §3IDIOT"));
		// Only whole words count, so "words" and "sword" pass despite containing "word".
		manager.callEvent(e = new AsyncPlayerChatEvent(false, player, "words, sword", new HashSet<>()));
		assertFalse(e.isCancelled());
	}

	@Test
	public void commandBl() {
		assertAnswer("bl", "Kestrel77");
	}

	@Test
	public void commandBlacklist() {
		assertAnswer("blacklist", "[word, idiot, stupid]");
	}

	@Test
	public void disable() {
		manager.disablePlugin(plugin);
		assertLogged("BlackList has been disabled.");
	}
}
