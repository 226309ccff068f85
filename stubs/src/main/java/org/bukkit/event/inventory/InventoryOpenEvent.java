// Stand-in for the Paper API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.InventoryView;

/**
 * Not cancellable, unlike Bukkit's event.
 */
public record InventoryOpenEvent(InventoryView getView) {
    public HumanEntity getPlayer() {
        return getView.getPlayer();
    }
}
