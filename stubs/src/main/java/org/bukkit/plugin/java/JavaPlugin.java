// Stand-in for the Paper API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private Server server;
    private File config;

    public void init(Server server, File dataFolder) {
        this.server = server;
        this.config = new File(dataFolder, "config.yml");
    }

    public Server getServer() {
        return server;
    }

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public void saveDefaultConfig() {
        if(config.exists()) return;
        try(InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.createDirectories(config.getParentFile().toPath());
            Files.copy(in, config.toPath());
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public ConfigurationSection getConfig() {
        // Re-reads the file on every call, unlike Bukkit, which caches the loaded config.
        try(InputStream in = new FileInputStream(config)) {
            return new ConfigurationSection(new Yaml().<Map<?, ?>>load(in));
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
