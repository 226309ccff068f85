/*
 * Interface that other plugins get from the services manager to read the teams, find one by number
 * or member UUID, or refresh tab names.
 */
package xyz.pribenor.leadapi;

import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

import xyz.pribenor.leadapi.api.team.ITeam;

/**
 * Lead's API for other plugins, from the services manager: the teams and a tab refresh.
 */
public interface ILeadAPI {
    void updateTab();

    List<ITeam> getTeams();

    @Nullable
    ITeam getTeam(int number);

    @Nullable
    ITeam getTeam(UUID uniqueId);
}
