/*
 * Drives the plugin the way players would, by feeding typed lines to StandInServer.handle and
 * advancing the Bukkit scheduler tick by tick, then asserting on what was printed. All standard
 * output goes into PRINTED, and every helper drains it, so each assertion sees only the output of
 * its own steps. A new server starts before each test, but sign.yml and stats.yml are deleted only
 * once, so files written by one test are read by later ones. Player UUIDs come from names, and
 * each name that plays a round appears in one test only, so saved records from different tests
 * stay apart.
 */
package me.taldetia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import me.taldetia.listener.SignInventar;
import me.taldetia.stats.StatsManager;
import me.taldetia.utils.Util;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** Acts as players on the stand-in server, which runs in target/server. */
class ChestLootTest {

	/**
	 * Relative to the working directory, the same folder getDataFolder gives (plugins plus the
	 * plugin.yml name) when that name is ChestLoot.
	 */
	static final File SIGN = new File("plugins/ChestLoot/sign.yml");
	static final File STATS = new File("plugins/ChestLoot/stats.yml");

	/**
	 * Stack traces caught by handle or by the scheduler go to System.err, not here, so a failing
	 * handler shows up only as missing output.
	 */
	static final ByteArrayOutputStream PRINTED = new ByteArrayOutputStream();

	/** What the server printed since the last call. */
	static String printed() throws Exception {
		// Decoded as UTF-8 to match the PrintStream set up in freshFolder, which keeps § and other
		// non-ASCII text intact; reset makes the next call start empty.
		String text = PRINTED.toString("UTF-8");
		PRINTED.reset();
		return text;
	}

	/**
	 * Lines run in order on the test thread with no ticks in between, so anything the plugin
	 * schedules stays pending until ticks is called.
	 */
	static String run(String... lines) throws Exception {
		for(String line : lines) {
			StandInServer.handle(line);
		}
		return printed();
	}

	/**
	 * Output appears on the exact tick a task comes due; roundEndSavesTheFirstRecord relies on
	 * this, expecting nothing after 299 ticks and the round's end on the 300th.
	 */
	static String ticks(int count) throws Exception {
		for(int i = 0; i < count; i++) {
			Bukkit.getScheduler().tick();
		}
		return printed();
	}

	/** The player places a game sign and right-clicks it. */
	static String round(String name) throws Exception {
		// Each call joins again, which puts a new Player object under the name; getUniqueId
		// depends only on the name, so saved records still match. The sign always goes to 0 0 0,
		// replacing any earlier one there.
		return run("join " + name, name + " sign 0 0 0 [ChestLoot]", name + " rightclick 0 0 0");
	}

	/** The slots of the slimes in the open inventory. */
	static List<Integer> slimes(String name) {
		List<Integer> slots = new ArrayList<>();
		// 54 is the game inventory size asserted in rightClickOnGameSignStartsARound; the player
		// must have an open inventory, or this throws.
		for(int i = 0; i < 54; i++) {
			ItemStack item = Bukkit.getPlayer(name).open.getItem(i);
			if(item != null && item.getType() == Material.SLIME_BALL) {
				slots.add(i);
			}
		}
		return slots;
	}

	static String click(String name) throws Exception {
		// Clicks the lowest slime slot; with no slime left, get(0) throws
		// IndexOutOfBoundsException.
		return run(name + " click " + slimes(name).get(0));
	}

	static int record(String name) {
		// Reads stats.yml from disk, so only saved records count; a player without an entry gives
		// 0.
		return YamlConfiguration.loadConfiguration(STATS).getInt(Bukkit.getPlayer(name).getUniqueId() + ".score");
	}

	@BeforeAll
	static void freshFolder() throws Exception {
		// Auto-flush is on, so each println lands in PRINTED at once; the deletes make the first
		// start see no files.
		System.setOut(new PrintStream(PRINTED, true, "UTF-8"));
		SIGN.delete();
		STATS.delete();
	}

	@BeforeEach
	void startServer() throws Exception {
		StandInServer.start();
		// Discards the start-up output.
		printed();
	}

	@Test
	void enableWritesSignYmlOnlyWhenMissing() throws Exception {
		// startServer already wrote sign.yml, so it is removed to test the first-start case.
		SIGN.delete();
		StandInServer.start();
		assertTrue(printed().contains("[Server] §8[§cChestLoot§8] §4Plugin wird gestartet!"));
		String lines = "";
		for(int i = 1; i <= 4; i++) {
			lines += YamlConfiguration.loadConfiguration(SIGN).getString("Sign." + i) + "|";
		}
		assertEquals(" |&8[&cChestLoot&8]|&5*Right click*| |", lines);
		assertTrue(STATS.exists());
		// The keys are quoted so YAML reads them as strings, which the string paths of getString
		// can find.
		Files.write(SIGN.toPath(), "Sign: {'1': a, '2': b, '3': c, '4': d}".getBytes());
		StandInServer.start();
		assertEquals("b", YamlConfiguration.loadConfiguration(SIGN).getString("Sign.2"));
		// Removed so later starts write the defaults again.
		SIGN.delete();
	}

	@Test
	void chestlootGivesHelpToAdminsOnly() throws Exception {
		// hasPermission returns the op flag, so Ann is refused until op.
		assertTrue(run("join Ann", "Ann /chestloot").endsWith("Ann: " + Util.noPerm + "\n"));
		String help = run("op Ann", "Ann /chestloot");
		assertTrue(help.contains("Ann: §c/chestloot reload §8| Reloaded die sign.yml\n") && help.endsWith("Ann: [sound LEVEL_UP]\n"));
		// An unknown argument and an extra argument both get the help text and the ANVIL_BREAK
		// sound.
		for(String wrong : new String[] { "Ann /chestloot foo", "Ann /chestloot sign foo bar" }) {
			help = run(wrong);
			assertTrue(help.contains("/chestloot reload") && help.endsWith("Ann: [sound ANVIL_BREAK]\n"));
		}
	}

	@Test
	void chestlootSignGivesASign() throws Exception {
		String reply = run("join Ben", "op Ben", "Ben /chestloot sign");
		assertTrue(reply.contains("Du hast ein Schild bekommen!") && reply.endsWith("[sound LEVEL_UP]\n"));
		// all compares type, amount and display name, so this finds only unnamed signs of amount
		// 1.
		assertEquals(1, Bukkit.getPlayer("Ben").getInventory().all(new ItemStack(Material.SIGN, 1)).size());
	}

	@Test
	void chestlootReloadLoadsAndSavesSignYml() throws Exception {
		byte[] saved = Files.readAllBytes(SIGN.toPath());
		// Prepends a comment line; the byte check below passes only if reload writes the file
		// again, since save dumps the map and drops comments.
		Files.write(SIGN.toPath(), ("# edited\n" + new String(saved, "UTF-8")).getBytes("UTF-8"));
		assertTrue(run("join Cid", "op Cid", "Cid /chestloot reload").contains("Ist noch nicht ganz fertig!"));
		assertArrayEquals(saved, Files.readAllBytes(SIGN.toPath()));
	}

	@Test
	void statsShowsOwnRecordOrHint() throws Exception {
		assertTrue(run("join Dan", "Dan /stats").contains("Du hast noch kein ChestLoot gespielt!"));
		round("Dan");
		// 300 ticks end the round so its score is saved; with no clicks it is 0.
		ticks(300);
		assertTrue(run("Dan /stats").contains("Stats von §cDan\nDan:   §8» §c0\n"));
	}

	@Test
	void statsOfAnotherPlayer() throws Exception {
		round("Eve");
		ticks(300);
		run("join Fay");
		// Lower case works because getPlayer lowercases the name; the stats show the display name
		// Eve.
		assertTrue(run("Fay /stats eve").contains("Stats von §cEve\nFay:   §8» §c0\n"));
		// Fay is online without a record and Gus has not joined; the two cases get different
		// texts.
		assertTrue(run("Eve /stats Fay").contains("Dieser Spieler ist nicht online!"));
		assertTrue(run("Eve /stats Gus").contains("Der Spieler ist nicht online!"));
		// Two names get the usage hint.
		assertTrue(run("Eve /stats Fay Gus").contains("Bitte benutze"));
	}

	@Test
	void onlyATaggedSignBecomesAGameSign() throws Exception {
		// start does not reset this plugin list directly, so sizes are compared with the count
		// before.
		int known = Util.Schilder.size();
		String made = run("join Gus", "Gus sign 1 2 3 my [ChestLoot]");
		assertTrue(made.contains("Du hast ein ChestLoot Schild erstellt!"));
		// The listener's rewritten lines show here because the Block's Sign shares the lines array
		// with the event.
		assertTrue(made.endsWith("Gus: [sign at 1 2 3:  |§8[§cChestLoot§8]|§5*Right click*| ]\n"));
		assertEquals(known + 1, Util.Schilder.size());
		// With the tag on the second line nothing changes: no message, no new entry, and only the
		// first four split parts are printed.
		assertEquals("Gus: [sign at 4 5 6: x|[ChestLoot]||]\n", run("Gus sign 4 5 6 x|[ChestLoot]"));
		assertEquals(known + 1, Util.Schilder.size());
	}

	@Test
	void rightClickOnGameSignStartsARound() throws Exception {
		assertTrue(round("Hal").contains("Hal: [opened §5ChestLoot]"));
		Player hal = Bukkit.getPlayer("Hal");
		int slimes = slimes("Hal").size();
		// Only a range of slime counts is asserted, from 1 to 11.
		assertTrue(hal.open.getSize() == 54 && slimes >= 1 && slimes <= 11);
		// The per-player click count starts at 0.
		assertEquals(0, SignInventar.players.get(hal));
	}

	@Test
	void otherSignsAndBlocksStartNothing() throws Exception {
		run("join Ivy", "Ivy sign 1 1 1 x|[ChestLoot]");
		// Neither a sign tagged on the wrong line nor a spot without a sign prints anything or
		// opens an inventory.
		assertEquals("", run("Ivy rightclick 1 1 1", "Ivy rightclick 2 2 2"));
		assertNull(Bukkit.getPlayer("Ivy").open);
		// A direct callEvent has no catch, so a handler that reads the null location or state of
		// this AIR block fails the test; the preset cancel must also survive.
		PlayerInteractEvent click = new PlayerInteractEvent(Bukkit.getPlayer("Ivy"), Action.RIGHT_CLICK_BLOCK, new Block(Material.AIR, null, null));
		click.setCancelled(true);
		Bukkit.getPluginManager().callEvent(click);
		assertTrue(click.isCancelled());
	}

	@Test
	void clickingASlimeCountsIt() throws Exception {
		round("Jo");
		Player jo = Bukkit.getPlayer("Jo");
		// A slime click is cancelled and counted, and slimes remain afterwards.
		assertTrue(click("Jo").contains("[click cancelled]"));
		assertEquals(1, SignInventar.players.get(jo));
		assertFalse(slimes("Jo").isEmpty());
		int empty = 0;
		// Finds the lowest empty slot; it would run past slot 53 if every slot held an item.
		while(jo.open.getItem(empty) != null) {
			empty++;
		}
		// An empty slot is cancelled too but does not raise the count.
		assertTrue(run("Jo click " + empty).contains("[click cancelled]"));
		assertEquals(1, SignInventar.players.get(jo));
	}

	@Test
	void clicksInOtherInventoriesAreLeftAsTheyAre() throws Exception {
		// Outside the game inventory the click stays uncancelled.
		assertTrue(run("join Kim", "Kim click 0").endsWith("Kim: [click]\n"));
		Player kim = Bukkit.getPlayer("Kim");
		// A null current item and a preset cancel: the handler must cope with null and leave the
		// flag as set.
		InventoryClickEvent click = new InventoryClickEvent(kim, kim.getInventory(), 0, null);
		click.setCancelled(true);
		Bukkit.getPluginManager().callEvent(click);
		assertTrue(click.isCancelled());
	}

	@Test
	void roundEndSavesTheFirstRecord() throws Exception {
		round("Lea");
		click("Lea");
		// No output for 299 ticks after the right click; the round ends on the 300th, 15 seconds
		// at 20 ticks a second.
		assertEquals("", ticks(299));
		String end = ticks(1);
		assertTrue(end.startsWith("Lea: §cChestLoot §8| §8Du hast §c1 §8Items in 15 Sekunden gelootet!\nLea: [sound LEVEL_UP]\n"));
		assertTrue(end.contains("Du hast einen neuen Rekord! Items: §c1"));
		// The game inventory is closed at the end.
		assertNull(Bukkit.getPlayer("Lea").open);
		// A restarted server reads stats.yml.
		assertEquals(1, record("Lea"));
	}

	@Test
	void onlyAHigherCountReplacesTheRecord() throws Exception {
		round("Max");
		click("Max");
		ticks(300);
		round("Max");
		// A round with no clicks brings no record message and keeps 1.
		assertFalse(ticks(300).contains("Rekord"));
		assertEquals(1, record("Max"));
		round("Max");
		click("Max");
		click("Max");
		// Two clicks beat the record of 1.
		assertTrue(ticks(300).contains("neuen Rekord! Items: §c2"));
		assertEquals(2, record("Max"));
	}

	@Test
	void closingEarlyCancelsOnlyThatRound() throws Exception {
		round("Ned");
		round("Oli");
		// closeInventory fires InventoryCloseEvent for Ned's game inventory.
		assertTrue(run("Ned close").contains("[closed §5ChestLoot]"));
		assertNull(SignInventar.players.get(Bukkit.getPlayer("Ned")));
		String end = ticks(300);
		// Only Oli's round ends at tick 300, and nothing is saved for Ned.
		assertTrue(end.startsWith("Oli: ") && !end.contains("Ned"));
		assertFalse(StatsManager.userExists(Bukkit.getPlayer("Ned").getUniqueId()));
	}

}
