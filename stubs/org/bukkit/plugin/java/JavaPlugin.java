// Stand-in for the Bukkit API, which no registry here serves: only what AutoMod and ChatLogger call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

import org.bukkit.Server;

public abstract class JavaPlugin {

    private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();

    /**
     * Each plugin owns a Server here, whereas in Bukkit all plugins share one.
     */
    private final Server server = new Server();
    private final String name;

    protected JavaPlugin() {
        Properties description = new Properties();
        try (InputStream in = getClass().getResourceAsStream("/plugin.yml")) {
            description.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        name = description.getProperty("name");
        plugins.put(getClass(), this);
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        // An unregistered class gives null here, where Bukkit throws.
        return clazz.cast(plugins.get(clazz));
    }

    public File getDataFolder() {
        return new File("plugins", name);
    }

    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    public Server getServer() {
        return server;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
