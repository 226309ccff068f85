// Stand-in for the Paper API: a player that prints what reaches it.
package org.bukkit.entity;

import java.util.UUID;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;

public class Player implements HumanEntity, CommandSender {
    private final Server server;
    private final String name;
    private final Inventory inventory = new Inventory(36, Component.text("inventory"));
    private Component playerListName;
    private InventoryView openInventory;

    public Player(Server server, String name) {
        this.server = server;
        this.name = name;
        this.playerListName = Component.text(name);
    }

    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Location getLocation() {
        return new Location();
    }

    @Override
    public void sendMessage(Component message) {
        System.out.println(name + " sees: " + MiniMessage.miniMessage().serialize(message));
    }

    /**
     * Ignores location, category, volume and pitch, and prints only the sound.
     */
    public void playSound(Location location, Sound sound, SoundCategory category, float volume, float pitch) {
        System.out.println(name + " hears " + sound);
    }

    public Component playerListName() {
        return playerListName;
    }

    public void playerListName(Component playerListName) {
        this.playerListName = playerListName;
        System.out.println(name + "'s list name: " + MiniMessage.miniMessage().serialize(playerListName));
    }

    /**
     * Gives null when no menu is open, unlike Bukkit, which then gives the player's own inventory
     * view.
     */
    public InventoryView getOpenInventory() {
        return openInventory;
    }

    /**
     * Returns nothing, unlike Bukkit's method, which returns the opened view.
     */
    public void openInventory(Inventory inventory) {
        closeInventory(InventoryCloseEvent.Reason.OPEN_NEW);
        openInventory = new InventoryView(this, inventory);
        inventory.getViewers().add(this);
        server.getPluginManager().callEvent(new InventoryOpenEvent(openInventory));
    }

    public void closeInventory(InventoryCloseEvent.Reason reason) {
        final InventoryView view = openInventory;
        if(view == null) return;
        openInventory = null;
        view.getTopInventory().getViewers().remove(this);
        server.getPluginManager().callEvent(new InventoryCloseEvent(view, reason));
    }
}
