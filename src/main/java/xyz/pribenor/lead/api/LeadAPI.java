/*
 * Exposes the plugin's tab refresh and team lookups through the ILeadAPI interface by forwarding
 * every call unchanged to the LeadPlugin given at construction, keeping no state of its own beyond
 * that reference.
 */
package xyz.pribenor.lead.api;

import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

import xyz.pribenor.lead.LeadPlugin;
import xyz.pribenor.leadapi.ILeadAPI;
import xyz.pribenor.leadapi.api.team.ITeam;

public class LeadAPI implements ILeadAPI {
    private final LeadPlugin plugin;

    public LeadAPI(LeadPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void updateTab() {
        this.plugin.updateTab();
    }

    @Override
    public List<ITeam> getTeams() {
        return this.plugin.getTeams();
    }

    @Override
    @Nullable
    public ITeam getTeam(int number) {
        return this.plugin.getTeam(number);
    }

    @Override
    @Nullable
    public ITeam getTeam(UUID uniqueId) {
        return this.plugin.getTeam(uniqueId);
    }
}
