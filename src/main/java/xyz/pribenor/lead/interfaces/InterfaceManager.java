/*
 * Routes Bukkit inventory events to the InterfaceMenu each player currently has registered, so
 * menus see clicks, opens and closes only for their own viewer. Registration is shared through one
 * static map: InterfaceMenu.open puts the menu in before opening its inventory, and this listener
 * removes it on quit or on any close that is not caused by opening another inventory. Click
 * handling runs the menu's general click handlers first, then any slot handlers for whichever
 * inventory was clicked.
 */
package xyz.pribenor.lead.interfaces;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InterfaceManager implements Listener {
    /**
     * Holds at most one menu per player UUID, so a newly opened menu replaces the previous entry.
     */
    public static final HashMap<UUID, InterfaceMenu> registeredInterfaces = new HashMap<>();


    @EventHandler
    public void on(final InventoryClickEvent event) {
        if(!(event.getWhoClicked() instanceof Player player))
            return;

        final InterfaceMenu interfaceMenu = InterfaceManager.registeredInterfaces.get(player.getUniqueId());
        if(interfaceMenu == null)
            return;

        final InventoryView view = event.getView();

        final Inventory clickedInventory = event.getClickedInventory();
        if(clickedInventory == null)
            return;

        // Handle click events
        interfaceMenu.getClickEvents().forEach(click -> click.accept(event));

        // Check if it matches a vector 2D and execute - if it does
        if(view.getTopInventory().equals(clickedInventory)) {
            interfaceMenu.getTopContents().forEach(topClick -> {
                // Grid positions map to slots row-major with nine columns, e.g. x=4, y=2 gives
                // slot 22, compared against the slot index within the clicked inventory.
                final int slot = topClick.first().second().y() * 9 + topClick.first().second().x();
                if(event.getSlot() == slot) {
                    topClick.second().accept(event);
                }
            });
        } else if(view.getBottomInventory().equals(clickedInventory)) {
            interfaceMenu.getBottomContents().forEach(bottomClick -> {
                final int slot = bottomClick.first().second().y() * 9 + bottomClick.first().second().x();
                if(event.getSlot() == slot) {
                    bottomClick.second().accept(event);
                }
            });
        }
    }

    @EventHandler
    public void on(final InventoryOpenEvent event) {
        final InterfaceMenu interfaceMenu = InterfaceManager.registeredInterfaces.get(event.getPlayer().getUniqueId());
        if(interfaceMenu == null) return;
        interfaceMenu.getOpenEvents().forEach(open -> open.accept(event));
    }

    @EventHandler
    public void on(final PlayerQuitEvent event) {
        InterfaceManager.registeredInterfaces.remove(event.getPlayer().getUniqueId());
    }

    @EventHandler
    public void on(final InventoryCloseEvent event) {
        if(!(event.getPlayer() instanceof Player)) return;

        final InterfaceMenu interfaceMenu = InterfaceManager.registeredInterfaces.get(event.getPlayer().getUniqueId());
        if(interfaceMenu == null) return;

        interfaceMenu.getCloseEvents().forEach(close -> close.accept(event));

        // On OPEN_NEW the entry is kept because the next menu's open() has already put itself in
        // the map before its inventory replaced this one.
        if(!event.getReason().equals(InventoryCloseEvent.Reason.OPEN_NEW))
            InterfaceManager.registeredInterfaces.remove(event.getPlayer().getUniqueId());
    }
}
