// Stand-in for the Paper API.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public record InventoryView(Player getPlayer, Inventory getTopInventory) {
    public Inventory getBottomInventory() {
        return getPlayer.getInventory();
    }
}
