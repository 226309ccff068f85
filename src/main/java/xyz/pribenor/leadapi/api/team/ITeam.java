/*
 * Team contract whose getMember gives null for a UUID that is not in the member list.
 */
package xyz.pribenor.leadapi.api.team;

import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

/**
 * A numbered team with a MiniMessage colour (such as red or #ff8800) and its live member list.
 */
public interface ITeam {
    int getNumber();

    String getColor();

    List<ITeamMember> getMembers();

    @Nullable
    ITeamMember getMember(UUID uniqueId);
}
