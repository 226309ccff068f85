// Stand-in for the Paper API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.InventoryView;

public record InventoryCloseEvent(InventoryView getView, Reason getReason) {
    public HumanEntity getPlayer() {
        return getView.getPlayer();
    }

    public enum Reason {
        /**
         * Paper's Reason has more constants, such as PLUGIN.
         */
        PLAYER, OPEN_NEW, DISCONNECT
    }
}
