// Stand-in for the Paper API.
package org.bukkit;

/**
 * Has no world or coordinates, unlike Bukkit's Location.
 */
public class Location {
}
