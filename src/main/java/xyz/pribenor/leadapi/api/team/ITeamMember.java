/*
 * Per-player team record whose only changeable state is the team chat flag.
 */
package xyz.pribenor.leadapi.api.team;

import java.util.UUID;

/**
 * A player in a team, with their team chat on or off.
 */
public interface ITeamMember {
    UUID getUniqueId();

    boolean isInTeamChat();

    void setInTeamChat(boolean inTeamChat);
}
