// Stand-in for the Paper API.
package org.bukkit;

import net.kyori.adventure.text.Component;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
    /**
     * Ignores the holder and never checks the size, unlike Bukkit.
     */
    public static Inventory createInventory(Object holder, int size, Component title) {
        return new Inventory(size, title);
    }
}
