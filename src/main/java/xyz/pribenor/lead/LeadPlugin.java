/*
 * Reads numbered teams from config.yml into one shared list, then registers the chat listener, the
 * menu manager, itself for joins, and a LeadAPI built on this plugin as the ILeadAPI service. Team
 * membership lives only in each team's in-memory member list, which the menu and API callers edit
 * directly. updateTab turns that state into tagged tab-list names, and it runs on every join and
 * after each menu join. Lookups scan the list in config order and give null when nothing matches.
 */
package xyz.pribenor.lead;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.Nullable;

import xyz.pribenor.lead.api.LeadAPI;
import xyz.pribenor.lead.interfaces.InterfaceManager;
import xyz.pribenor.lead.interfaces.TeamMenu;
import xyz.pribenor.lead.listener.ChatListener;
import xyz.pribenor.lead.team.Team;
import xyz.pribenor.leadapi.ILeadAPI;
import xyz.pribenor.leadapi.api.team.ITeam;

/**
 * Loads the teams from config.yml, registers the listeners and the ILeadAPI service, keeps the
 * team tags in the tab list and opens the team menu on /team.
 */
public class LeadPlugin extends JavaPlugin implements Listener {
    /**
     * Filled once in onEnable and handed out as is, so every caller sees and edits the same team
     * objects.
     */
    private final List<ITeam> teams = new ArrayList<>();

    @Override
    public void onEnable() {
        saveDefaultConfig();
        final ConfigurationSection section = getConfig().getConfigurationSection("teams");
        // Every key must parse as an int: key "4" with value "#ff8800" gives Team(4, "#ff8800"),
        // while a key such as "a" throws NumberFormatException and ends onEnable before anything
        // is registered.
        for(String number : section.getKeys(false))
            this.teams.add(new Team(Integer.parseInt(number), section.getString(number)));

        getServer().getPluginManager().registerEvents(new ChatListener(this), this);
        getServer().getPluginManager().registerEvents(new InterfaceManager(), this);
        getServer().getPluginManager().registerEvents(this, this);
        getServer().getServicesManager().register(ILeadAPI.class, new LeadAPI(this), this, ServicePriority.Normal);
    }

    @EventHandler
    public void on(final PlayerJoinEvent event) {
        updateTab();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!(sender instanceof Player player)) {
            sender.sendMessage(Component.text("Only players can choose a team."));
            return true;
        }
        new TeamMenu(this, player).open();
        return true;
    }

    public void updateTab() {
        for(Player player : getServer().getOnlinePlayers()) {
            final ITeam team = getTeam(player.getUniqueId());
            // Team 4 with colour #ff8800 gives "<#ff8800>[4]<reset> Alice", and the reset keeps
            // the name uncoloured; a player in no team gets the plain name, which also drops an
            // old tag.
            player.playerListName(team == null
                    ? Component.text(player.getName())
                    : MiniMessage.miniMessage().deserialize(String.format("<%s>[%s]<reset> %s", team.getColor(), team.getNumber(), player.getName())));
        }
    }

    public List<ITeam> getTeams() {
        return this.teams;
    }

    @Nullable
    public ITeam getTeam(int number) {
        return this.teams.stream().filter(team -> team.getNumber() == number).findFirst().orElse(null);
    }

    @Nullable
    public ITeam getTeam(UUID uniqueId) {
        // If API callers put one player in several teams, the first team in config order is
        // returned.
        return this.teams.stream().filter(team -> team.getMember(uniqueId) != null).findFirst().orElse(null);
    }
}
