// Stand-in for the Paper API.
package org.bukkit;

public enum Material {
    /**
     * Holds only three of Bukkit's materials.
     */
    DIRT, NAME_TAG, PAPER
}
