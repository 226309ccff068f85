// Stand-in for the Paper server and its console: main loads the jars given, then runs input lines.
package org.bukkit;

import io.papermc.paper.event.player.AsyncChatEvent;
import java.io.*;
import java.net.*;
import java.util.*;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, JavaPlugin> commands = new HashMap<>();

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
    }

    public static void main(String[] args) throws Exception {
        final Server server = new Server(new File("plugins"));
        for(String jar : args) server.load(new File(jar));
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for(String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            try {
                server.run(line);
            } catch(RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
    }

    public void load(File file) throws Exception {
        final URLClassLoader loader = new URLClassLoader(new URL[]{file.toURI().toURL()}, Server.class.getClassLoader());
        final Map<String, Object> description;
        try(InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        final JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        if(description.get("commands") instanceof Map<?, ?> named) named.keySet().forEach(name -> commands.put((String) name, plugin));
        plugin.onEnable();
    }

    public void run(String line) {
        final String[] words = line.trim().split(" +", 3);
        final Player player = words.length > 1 ? players.get(words[1]) : null;
        switch(words[0]) {
            case "join" -> {
                players.put(words[1], new Player(this, words[1]));
                pluginManager.callEvent(new PlayerJoinEvent(players.get(words[1])));
            }
            case "quit" -> {
                player.closeInventory(InventoryCloseEvent.Reason.DISCONNECT);
                pluginManager.callEvent(new PlayerQuitEvent(players.remove(words[1])));
            }
            case "chat" -> {
                final AsyncChatEvent event = new AsyncChatEvent(player, Component.text(words[2]));
                pluginManager.callEvent(event);
                // Sends every online player a plain "name: text" line unless the event is
                // cancelled, unlike Paper, which renders the message for each of the event's
                // viewers.
                if(!event.isCancelled()) players.values().forEach(p -> p.sendMessage(Component.text(words[1] + ": " + words[2])));
            }
            case "cmd" -> {
                final String[] command = words[2].split(" +");
                // The boolean that onCommand returns is ignored here, unlike Bukkit, which sends
                // the command's usage text when it gets false.
                commands.get(command[0]).onCommand(player, new Command(command[0]), command[0], Arrays.copyOfRange(command, 1, command.length));
            }
            case "give" -> player.getInventory().setItem(Arrays.asList(player.getInventory().getContents()).indexOf(null), new ItemStack(Material.valueOf(words[2])));
            case "click" -> {
                final String[] where = words[2].split(" ");
                final InventoryView view = player.getOpenInventory();
                final Inventory clicked = where[0].equals("top") ? view.getTopInventory() : view.getBottomInventory();
                final InventoryClickEvent event = new InventoryClickEvent(view, clicked, Integer.parseInt(where[1]));
                pluginManager.callEvent(event);
                if(event.isCancelled()) return;
                System.out.println(words[1] + " takes " + clicked.getItem(event.getSlot()));
                // An uncancelled click always removes the clicked item, whereas in Bukkit the
                // outcome depends on the click type.
                clicked.setItem(event.getSlot(), null);
            }
            case "close" -> player.closeInventory(InventoryCloseEvent.Reason.PLAYER);
            case "inv" -> System.out.println(words[1] + "'s menu: " + (player.getOpenInventory() == null ? "none" : player.getOpenInventory().getTopInventory())
                    + "\n" + words[1] + "'s " + player.getInventory());
            case "tab" -> players.values().forEach(p -> System.out.println("tab: " + MiniMessage.miniMessage().serialize(p.playerListName())));
            default -> System.out.println("Unknown line: " + line);
        }
    }

    public Player getPlayer(UUID uniqueId) {
        return players.values().stream().filter(p -> p.getUniqueId().equals(uniqueId)).findFirst().orElse(null);
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }
}
