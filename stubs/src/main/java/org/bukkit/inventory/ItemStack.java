// Stand-in for the Paper API.
package org.bukkit.inventory;

import java.util.function.Consumer;
import net.kyori.adventure.text.minimessage.MiniMessage;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
        this.type = type;
    }

    public boolean editMeta(Consumer<? super ItemMeta> editor) {
        editor.accept(meta);
        // Always true; Paper returns false for meta-less types like air.
        return true;
    }

    @Override
    public String toString() {
        return meta.displayName() == null ? type.name() : type + " " + MiniMessage.miniMessage().serialize(meta.displayName());
    }
}
