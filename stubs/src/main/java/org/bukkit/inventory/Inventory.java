// Stand-in for the Paper API.
package org.bukkit.inventory;

import java.util.*;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import org.bukkit.entity.HumanEntity;

public class Inventory {
    private final ItemStack[] contents;
    private final Component title;
    private final List<HumanEntity> viewers = new ArrayList<>();

    public Inventory(int size, Component title) {
        this.contents = new ItemStack[size];
        this.title = title;
    }

    public List<HumanEntity> getViewers() {
        return viewers;
    }

    public ItemStack getItem(int slot) {
        return contents[slot];
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public void setContents(ItemStack[] items) {
        clear();
        // Arrays longer than the inventory are cut short here, unlike Bukkit, which throws
        // IllegalArgumentException.
        System.arraycopy(items, 0, contents, 0, Math.min(items.length, contents.length));
    }

    public void clear() {
        Arrays.fill(contents, null);
    }

    @Override
    public String toString() {
        final StringBuilder text = new StringBuilder(MiniMessage.miniMessage().serialize(title) + ":");
        for(int slot = 0; slot < contents.length; slot++)
            if(contents[slot] != null) text.append(" [").append(slot).append("] ").append(contents[slot]);
        return text.toString();
    }
}
