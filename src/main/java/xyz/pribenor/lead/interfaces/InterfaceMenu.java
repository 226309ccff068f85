package xyz.pribenor.lead.interfaces;

import it.unimi.dsi.fastutil.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Chest menu bound to one player. Subclasses set rows, title and components, then call open();
 * bottom components go into the player's own inventory, whose contents are saved and put back on a
 * final close.
 */
public abstract class InterfaceMenu {
    private Component title = Component.empty();
    private int rows;

    /**
     * First Pair: What Item to show and on which vector 2D
     * Second Pair: All our click events for this component
     */
    private final List<Pair<Pair<ItemStack, Vector2D>, Consumer<InventoryClickEvent>>> topContents = new ArrayList<>();
    /**
     * Bottom entries use the same row-major mapping, but against the player's own inventory slots.
     */
    private final List<Pair<Pair<ItemStack, Vector2D>, Consumer<InventoryClickEvent>>> bottomContents = new ArrayList<>();
    private final List<Consumer<InventoryCloseEvent>> closeEvents = new ArrayList<>();
    private final List<Consumer<InventoryOpenEvent>> openEvents = new ArrayList<>();
    private final List<Consumer<InventoryClickEvent>> clickEvents = new ArrayList<>();

    private final HashMap<String, Object> attributes = new HashMap<>();

    protected Inventory inventory;
    protected final Player player;
    /**
     * When true, the player's inventory is saved and cleared on build even without bottom
     * components.
     */
    protected boolean isFullInventory = true;


    /**
     * The player's items saved before clearing; restored on a final close or handed on to the next
     * menu when switching.
     */
    ItemStack[] clonedInventory;

    public InterfaceMenu(Player player) {
        this.player = player;
        // Added first, so it runs before any close handler a subclass adds.
        addCloseHandler(close -> {
            // Dont bother reseting our items if we are opening a new inv
            if(close.getReason() == InventoryCloseEvent.Reason.OPEN_NEW) return;

            // Unset the bottom items of the registered menu
            final InterfaceMenu interfaceMenu = InterfaceManager.registeredInterfaces.get(player.getUniqueId());
            // The manager runs close handlers before removing the entry, so this still finds the
            // menu being closed.
            if(interfaceMenu != null && interfaceMenu.bottomContents.size() > 0) {
                interfaceMenu.bottomContents.forEach(e -> {
                    Vector2D vector = e.first().second();
                    int calculatedSlot = vector.y() * 9 + vector.x();
                    player.getInventory().setItem(calculatedSlot, null);
                });
            }

            // Restore our old items since the player doesnt need them anymore
            if(clonedInventory != null) {
                // setContents replaces every slot, so any remaining menu items are overwritten as
                // well.
                this.player.getInventory().setContents(clonedInventory);
            }
        });
    }


    public void setFullInventory(boolean fullInventory) {
        isFullInventory = fullInventory;
    }

    public boolean isFullInventory() {
        return isFullInventory;
    }

    public List<Consumer<InventoryCloseEvent>> getCloseEvents() {
        return closeEvents;
    }

    public List<Consumer<InventoryOpenEvent>> getOpenEvents() {
        return openEvents;
    }

    public List<Consumer<InventoryClickEvent>> getClickEvents() {
        return clickEvents;
    }

    protected void setAttribute(String key, Object value) {
        this.attributes.put(key, value);
    }

    public boolean hasViewers() {
        // Only valid after build(); inventory stays null until then.
        return this.inventory.getViewers().size() > 0;
    }

    @Nullable
    protected Object getAttribute(String key) {
        return this.attributes.getOrDefault(key, null);
    }

    public List<Pair<Pair<ItemStack, Vector2D>, Consumer<InventoryClickEvent>>> getBottomContents() {
        return bottomContents;
    }

    public List<Pair<Pair<ItemStack, Vector2D>, Consumer<InventoryClickEvent>>> getTopContents() {
        return topContents;
    }

    protected void setTitle(@NotNull String title) {
        this.setTitle(Component.text(title));
    }

    protected void setTitle(Component title) {
        this.title = title;
    }

    protected void addCloseHandler(@NotNull Consumer<InventoryCloseEvent> closeHandler) {
        this.closeEvents.add(closeHandler);
    }

    protected void addOpenHandler(@NotNull Consumer<InventoryOpenEvent> openHandler) {
        this.openEvents.add(openHandler);
    }

    protected void addClickHandler(@NotNull Consumer<InventoryClickEvent> clickHandler) {
        this.clickEvents.add(clickHandler);
    }

    // Set the amount of rows this inventory will have.
    protected void setRows(int rows) {
        // Must be 1 to 6; checked only when build() runs.
        this.rows = rows;
    }

    // Add a component to the top of the inventory.
    protected void addTopComponent(ItemStack itemStack, Consumer<InventoryClickEvent> event, int x, int y) {
        // Remove any previous entries
        this.topContents.removeIf(c -> c.first().second().x() == x && c.first().second().y() == y);

        // Add our new entry
        this.topContents.add(Pair.of(Pair.of(itemStack, Vector2D.of(x, y)), event));
    }

    // Adds a component to the bottom inventory.
    protected void addBottomComponent(ItemStack itemStack, Consumer<InventoryClickEvent> event, int x, int y) {
        // Remove any previous entries
        this.bottomContents.removeIf(c -> c.first().second().x() == x && c.first().second().y() == y);

        // Add our new entry
        this.bottomContents.add(Pair.of(Pair.of(itemStack, Vector2D.of(x, y)), event));
    }


    public Inventory getInventory() {
        return inventory;
    }

    protected void build() {
        // If the previous menu had bottom components, clear them out; this handles switching between menus
        // The player's own items are saved so they can be restored later
        boolean shouldAttemptToClone = true;
        final InterfaceMenu interfaceMenu = InterfaceManager.registeredInterfaces.get(this.player.getUniqueId());
        if(interfaceMenu != null && (interfaceMenu.bottomContents.size() > 0 || interfaceMenu.isFullInventory)) {
            if(interfaceMenu.clonedInventory != null) {
                // If we use the bottom inventory, take over the previous menu's saved items
                if(this.bottomContents.size() > 0 || isFullInventory) {
                    // Copy the previous menu's saved items instead of cloning now, because the
                    // player's inventory currently holds menu items, not their own.
                    this.clonedInventory = interfaceMenu.clonedInventory.clone();
                    shouldAttemptToClone = false;
                } else {
                    // Only restore our inventory when we dont need stuff
                    this.player.getInventory().setContents(interfaceMenu.clonedInventory.clone());
                }
            }

            // Unset the previous menu's bottom items
            interfaceMenu.bottomContents.forEach(e -> {
                Vector2D vector = e.first().second();
                int calculatedSlot = vector.y() * 9 + vector.x();
                // Same slot mapping as in the manager, e.g. x=4, y=1 is slot 13.
                this.player.getInventory().setItem(calculatedSlot, null);
            });
        }


        if(shouldAttemptToClone) {
            if(this.bottomContents.size() > 0 || isFullInventory) {
                // Cloned before clear() so the original stacks survive for restoring on close.
                clonedInventory = this.player.getInventory().getContents().clone();
                this.player.getInventory().clear();
            }
        }

        if(rows > 6 || rows <= 0) {
            throw new IllegalArgumentException("Invalid row size! Must be from 1-6");
        }

        // No holder: menus are found through the manager's UUID map, not through the inventory.
        this.inventory = Bukkit.createInventory(null, rows * 9, title);

        // Build top inventory
        for(Pair<Pair<ItemStack, Vector2D>, Consumer<InventoryClickEvent>> topContent : this.topContents) {
            // With 3 rows, slots 0-26 fit; x=8, y=2 gives 26, while x=0, y=3 gives 27 and is
            // skipped.
            Vector2D vector = topContent.first().second();

            // Check if the slot even can fit into the inventory
            if(rows * 9 <= (vector.y() * 9) + vector.x()) continue;

            ItemStack itemStack = topContent.first().first();
            int calculatedSlot = vector.y() * 9 + vector.x();
            inventory.setItem(calculatedSlot, itemStack);
        }


        // Build bottom inventory
        for(Pair<Pair<ItemStack, Vector2D>, Consumer<InventoryClickEvent>> bottomContent : this.bottomContents) {
            // Only the 36 main storage slots of the player inventory are filled, so x=8, y=3 (slot
            // 35) is the last one.
            Vector2D vector = bottomContent.first().second();

            // Check if the slot even can fit into the inventory
            if(36 <= (vector.y() * 9) + vector.x()) continue;


            ItemStack itemStack = bottomContent.first().first();
            int calculatedSlot = vector.y() * 9 + vector.x();

            this.player.getInventory().setItem(calculatedSlot, itemStack);
        }
    }

    public void open() {
        this.open(false);
    }

    /**
     * Builds on first open and on a reopen after a close or another menu, so later component
     * changes to the open menu need open(true).
     * build() runs before registering so it can still see the previous menu.
     */
    public void open(boolean force) {
        // If we not have built it, it is not the open menu or the flag is set
        if(this.inventory == null || force || InterfaceManager.registeredInterfaces.get(this.player.getUniqueId()) != this) this.build();

        // Add our menu to the registered inventories
        InterfaceManager.registeredInterfaces.put(this.player.getUniqueId(), this);

        // Lastly open the inventory
        this.player.openInventory(this.inventory);
    }

    protected void playClickSound() {
        this.player.playSound(this.player.getLocation(), Sound.BLOCK_NOTE_BLOCK_HAT, SoundCategory.MASTER, 10, 1f);
    }
}
