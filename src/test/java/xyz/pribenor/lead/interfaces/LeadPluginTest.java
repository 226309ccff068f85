/*
 * JUnit tests that load the built plugin into a fresh stub Server with a temporary plugins folder,
 * drive it with console lines and compare what it prints. Each test starts with a newly copied
 * config.yml and empty teams, and it fetches the API from the services manager as another plugin
 * would.
 */
package xyz.pribenor.lead.interfaces;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import xyz.pribenor.lead.team.TeamMember;
import xyz.pribenor.leadapi.ILeadAPI;
import xyz.pribenor.leadapi.api.team.ITeam;

/**
 * Tests the plugin through the stand-in server and its console lines, and the menu rules.
 */
class LeadPluginTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    private ILeadAPI api;

    @BeforeEach
    void start(@TempDir File plugins) throws Exception {
        // Stub players print messages, sounds and list names to standard output, so the captured
        // text is what the assertions check.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        server = new Server(plugins);
        server.load(new File("target/classes"));
        api = server.getServicesManager().load(ILeadAPI.class);
    }

    private static UUID uuid(String name) {
        // Uses the same formula as the stub Player, so tests can refer to players by name;
        // "Offline" never joins, which gives a team member with no online player.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
    }

    private String run(String... lines) {
        // Clears earlier output so each call returns only what its own lines printed.
        out.reset();
        for(String line : lines) server.run(line);
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    void startLoadsTheTeamsAndServesTheApi() {
        assertEquals(List.of(1, 2, 3, 4), api.getTeams().stream().map(ITeam::getNumber).toList());
    }

    @Test
    void chatTagsMessagesAndKeepsTeamChatToOnlineMembers() {
        run("join Alice", "join Carol");
        api.getTeam(1).getMembers().add(new TeamMember(uuid("Alice")));
        api.getTeam(1).getMembers().add(new TeamMember(uuid("Offline")));
        // Carol, in no team, chats untagged, and Alice's message carries team 1's red tag; once
        // her team chat is on, only Alice sees it, as Carol is outside the team and Offline is not
        // online.
        final String global = run("chat Carol hello", "chat Alice yo");
        api.getTeam(1).getMember(uuid("Alice")).setInTeamChat(true);
        assertEquals("""
                Alice sees: <white>Carol<gray>: </gray></white>hello
                Carol sees: <white>Carol<gray>: </gray></white>hello
                Alice sees: <red>[1]</red> <white>Alice<gray>: </gray></white>yo
                Carol sees: <red>[1]</red> <white>Alice<gray>: </gray></white>yo
                Alice sees: <bold><green>TEAM »</green></bold><red> [1] Alice<gray>:</gray></red> hi
                """, global + run("chat Alice hi"));
    }

    @Test
    void tabShowsTheTagAndIsRefreshedOnJoin() {
        run("join Alice");
        api.getTeam(4).getMembers().add(new TeamMember(uuid("Alice")));
        // Bob's join refreshes every online player in join order: Alice gets team 4's colour and
        // tag, and Bob gets his plain name.
        assertEquals("Alice's list name: <#ff8800>[4]</#ff8800> Alice\nBob's list name: Bob\n", run("join Bob"));
    }

    @Test
    void apiFindsTeamsByNumberAndByMember() {
        api.getTeam(2).getMembers().add(new TeamMember(uuid("Alice")));
        assertEquals(2, api.getTeam(uuid("Alice")).getNumber());
        assertNull(api.getTeam(9));
        assertNull(api.getTeam(uuid("Bob")));
    }

    @Test
    void teamMenuJoinsATeamAndTogglesTeamChat() {
        run("join Alice", "join Bob", "give Alice DIRT", "cmd Alice team");
        assertEquals("""
                Alice's menu: Teams: [0] NAME_TAG <red>[1] [1] NAME_TAG <blue>[2] [2] NAME_TAG <green>[3] [3] NAME_TAG <#ff8800>[4]
                Alice's inventory:
                """, run("inv Alice"));
        // The top click joins team 1 and refreshes both names, and each click plays one sound; the
        // bottom click turns team chat on, so "hi" goes to the team.
        assertEquals("""
                Alice's list name: <red>[1]</red> Alice
                Bob's list name: Bob
                Alice hears BLOCK_NOTE_BLOCK_HAT
                Alice hears BLOCK_NOTE_BLOCK_HAT
                Alice sees: <bold><green>TEAM »</green></bold><red> [1] Alice<gray>:</gray></red> hi
                """, run("click Alice top 0", "click Alice bottom 4", "chat Alice hi"));
        assertEquals("Alice's menu: none\nAlice's inventory: [0] DIRT\n", run("close Alice", "inv Alice"));
    }

    @Test
    void menuRules() {
        run("join Alice", "give Alice DIRT", "cmd Alice team");
        // A click on no item is cancelled; a new menu keeps the stored items.
        assertEquals("Alice's menu: none\nAlice's inventory: [0] DIRT\n", run("click Alice top 8", "cmd Alice team", "close Alice", "inv Alice"));
        final InterfaceMenu menu = new InterfaceMenu(server.getPlayer(uuid("Alice"))) { };
        menu.setRows(1);
        menu.open();
        // A reopened menu stores the items of then; a plain one gives them back.
        run("close Alice", "give Alice PAPER");
        menu.open();
        final InterfaceMenu plain = new InterfaceMenu(menu.player) { };
        plain.setRows(1);
        plain.setFullInventory(false);
        plain.addTopComponent(new ItemStack(Material.DIRT), click -> { }, 8, 0);
        plain.addTopComponent(new ItemStack(Material.DIRT), click -> { }, 0, 1);
        plain.open();
        // Only slot 8 shows, so the component placed on row 1 of a one-row menu is left out, and
        // the earlier DIRT and PAPER are back in the player's inventory.
        assertEquals("Alice's menu: : [8] DIRT\nAlice's inventory: [0] DIRT [1] PAPER\n", run("inv Alice"));
        menu.setRows(7);
        // A menu with seven rows is expected to be rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> menu.open(true));
        run("quit Alice");
        // Quitting must remove Alice's entry from the manager's static map.
        assertFalse(InterfaceManager.registeredInterfaces.containsKey(uuid("Alice")));
    }
}
