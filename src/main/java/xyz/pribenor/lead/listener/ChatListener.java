/*
 * Takes over chat delivery at highest priority and always cancels the event so the server sends no
 * copy of its own. A sender in a team whose member entry has team chat enabled reaches only online
 * members of that team, behind a TEAM prefix. Any other message goes to every online player, with
 * the sender's team colour and number in brackets when they belong to a team.
 */
package xyz.pribenor.lead.listener;

import io.papermc.paper.event.player.AsyncChatEvent;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

import xyz.pribenor.lead.LeadPlugin;
import xyz.pribenor.leadapi.api.team.ITeam;
import xyz.pribenor.leadapi.api.team.ITeamMember;

public class ChatListener implements Listener {
    private final LeadPlugin plugin;

    public ChatListener(LeadPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void on(AsyncChatEvent event) {
        Player player = event.getPlayer();

        ITeam team = plugin.getTeam(player.getUniqueId());
        if(team != null) {
            ITeamMember teamMember = team.getMember(player.getUniqueId());
            // Assumes a team found by this UUID always lists that player as a member.
            assert teamMember != null;
            if(teamMember.isInTeamChat()) {
                for(ITeamMember tm : team.getMembers()) {
                    Player p = plugin.getServer().getPlayer(tm.getUniqueId());
                    // Offline members are skipped, so team chat reaches only those online.
                    if(p == null) continue;

                    // TEAM » <team color> [team number] <player>: message
                    p.sendMessage(MiniMessage
                            .miniMessage()
                            .deserialize(String.format("<green><bold>TEAM \u00bb<reset><%s> [%s] %s<gray>:<reset> ", team.getColor(), team.getNumber(), player.getName()))
                            .append(event.message())
                    );
                }
                // Returning here keeps the message from also going through the public broadcast
                // below.
                event.setCancelled(true);
                return;
            }
        }
        for(Player p : plugin.getServer().getOnlinePlayers()) {
            p.sendMessage(
                    MiniMessage
                            .miniMessage()
                            .deserialize(String.format("%s<reset>", team == null ? "" : String.format("<%s>[%s]<reset> ", team.getColor(), team.getNumber())))
                            .append(MiniMessage.miniMessage().deserialize(String.format("<reset><white>%s<gray>: ", player.getName())))
                            .append(event.message())
            );
        }
        event.setCancelled(true);
    }
}
