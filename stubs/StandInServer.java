// Stand-in for the Minecraft server that loads the plugin: it enables the main class that plugin.yml
// names, hands each line of standard input to ChatLogger as chat, then disables the plugin.

import com.lormedex.automod.logger.ChatLogger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Properties;

import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {

    public static void main(String[] args) throws Exception {
        Properties description = new Properties();
        // Parsed as Properties, not YAML: quotes around values are kept.
        description.load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            int colon = line.indexOf(": ");
            if (colon > 0) {
                ChatLogger.log(line.substring(0, colon), line.substring(colon + 2));
            } else {
                ChatLogger.log(line);
            }
        }

        plugin.getServer().getScheduler().finish();
        plugin.onDisable();
    }
}
