/*
 * Keeps a team's number and colour as given, plus a member list that callers edit directly through
 * getMembers.
 */
package xyz.pribenor.lead.team;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

import xyz.pribenor.leadapi.api.team.ITeam;
import xyz.pribenor.leadapi.api.team.ITeamMember;

/**
 * A team from config.yml; its members are kept in memory only.
 */
public class Team implements ITeam {
    private final int number;
    private final String color;
    private final List<ITeamMember> members = new ArrayList<>();

    public Team(int number, String color) {
        this.number = number;
        this.color = color;
    }

    @Override
    public int getNumber() {
        return this.number;
    }

    @Override
    public String getColor() {
        return this.color;
    }

    @Override
    public List<ITeamMember> getMembers() {
        return this.members;
    }

    @Override
    @Nullable
    public ITeamMember getMember(UUID uniqueId) {
        // Linear scan that returns the first member with that UUID, or null; duplicate entries are
        // allowed, and the earlier one wins.
        return this.members.stream().filter(member -> member.getUniqueId().equals(uniqueId)).findFirst().orElse(null);
    }
}
