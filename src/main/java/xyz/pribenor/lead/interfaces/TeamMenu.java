/*
 * Builds a team picker with one name tag per team, nine to a row. Clicking a tag moves the player
 * out of every team and into the chosen one, refreshes all tab names and reopens the menu. Once
 * the player is in a team, a paper item in slot 4 of their own inventory flips their team chat
 * flag.
 */
package xyz.pribenor.lead.interfaces;

import java.util.List;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import xyz.pribenor.lead.LeadPlugin;
import xyz.pribenor.lead.team.TeamMember;
import xyz.pribenor.leadapi.api.team.ITeam;
import xyz.pribenor.leadapi.api.team.ITeamMember;

/**
 * The /team menu: a team's item moves the player into it; in a team, slot 4 of the player's own
 * inventory toggles team chat.
 */
public class TeamMenu extends InterfaceMenu {
    private final LeadPlugin plugin;
    private final ItemStack teamChatItem = new ItemStack(Material.PAPER);

    public TeamMenu(LeadPlugin plugin, Player player) {
        super(player);
        this.plugin = plugin;
        final List<ITeam> teams = plugin.getTeams();
        setTitle("Teams");
        // Gives enough rows for all teams and never fewer than one: 4 teams give (4+8)/9 = 1, 10
        // give 18/9 = 2, and none gives max(1, 0) = 1.
        setRows(Math.max(1, (teams.size() + 8) / 9));
        addClickHandler(click -> click.setCancelled(true));
        for(int i = 0; i < teams.size(); i++) {
            final ITeam team = teams.get(i);
            final ItemStack item = new ItemStack(Material.NAME_TAG);
            item.editMeta(meta -> meta.displayName(MiniMessage.miniMessage().deserialize(String.format("<%s>[%s]", team.getColor(), team.getNumber()))));
            addTopComponent(item, click -> {
                // Removing the player first keeps them in only one team; picking the current team
                // again adds a fresh member, so team chat goes back to off.
                teams.forEach(t -> t.getMembers().removeIf(member -> member.getUniqueId().equals(player.getUniqueId())));
                team.getMembers().add(new TeamMember(player.getUniqueId()));
                plugin.updateTab();
                reopen();
            }, i % 9, i / 9);
        }
        showTeamChat();
    }

    private void showTeamChat() {
        final ITeam team = plugin.getTeam(player.getUniqueId());
        if(team == null) return;
        final boolean on = team.getMember(player.getUniqueId()).isInTeamChat();
        teamChatItem.editMeta(meta -> meta.displayName(MiniMessage.miniMessage().deserialize(on ? "<green>Team chat: on" : "<red>Team chat: off")));
        // Added once, as a toggle runs while the manager goes through the bottom components.
        if(getBottomContents().isEmpty()) addBottomComponent(teamChatItem, click -> {
            // Looked up at click time because a team change replaces the TeamMember object that
            // existed when the menu was built.
            final ITeamMember member = plugin.getTeam(player.getUniqueId()).getMember(player.getUniqueId());
            member.setInTeamChat(!member.isInTeamChat());
            reopen();
        }, 4, 0);
    }

    private void reopen() {
        playClickSound();
        showTeamChat();
        open(true);
    }
}
