/*
 * Records a player's UUID and a team-chat flag; the flag is false until set, as boolean fields
 * default to false, and changing it is the only mutation.
 */
package xyz.pribenor.lead.team;

import java.util.UUID;

import xyz.pribenor.leadapi.api.team.ITeamMember;

/**
 * A player in a team; team chat starts off.
 */
public class TeamMember implements ITeamMember {
    private final UUID uniqueId;
    private boolean inTeamChat;

    public TeamMember(UUID uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public UUID getUniqueId() {
        return this.uniqueId;
    }

    @Override
    public boolean isInTeamChat() {
        return this.inTeamChat;
    }

    @Override
    public void setInTeamChat(boolean inTeamChat) {
        this.inTeamChat = inTeamChat;
    }
}
