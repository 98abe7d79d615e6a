/*
 * Records chat messages with a timestamp, both to the server console and, through an async task,
 * to logs/latest.log in the plugin's data folder. The static folder and file fields are set only
 * by init, so init must run before log or save. save renames latest.log to a timestamped name, and
 * the next append creates a fresh latest.log at the same path.
 */
package com.lormedex.automod.logger;

import com.lormedex.automod.AutoMod;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.plugin.java.JavaPlugin;

public class ChatLogger {

    private static final AutoMod plugin = JavaPlugin.getPlugin(AutoMod.class);

    private static File logFolder;
    private static File currentLog;

    public static void init() {
        logFolder = new File(plugin.getDataFolder(), "logs");

        if (!logFolder.exists()) {
            boolean success = logFolder.mkdirs();

            // This throw sits outside any try, so it propagates to whoever called init.
            if (!success) {
                throw new RuntimeException("Failed to create log folder.");
            }
        }

        currentLog = new File(logFolder, "latest.log");

        if (!currentLog.exists()) {
            try {
                boolean success = currentLog.createNewFile();

                // This throw is caught by the catch just below, so a failed create is only logged
                // as severe and init returns normally.
                if (!success) {
                    throw new RuntimeException("Failed to create log file.");
                }
            } catch (Exception e) {
                plugin.getLogger().severe("Failed to create log file: " + e.getMessage());
            }
        }
    }

    public static void log(String player, String message) {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String formatted = format.format(date);

        // The line looks like "[dd/MM/yyyy HH:mm:ss] player: message" with a trailing newline.
        String log = "[" + formatted + "] " + player + ": " + message + "\n";

        try {
            plugin.getLogger().info(log);
            // Append to the current log file off the main thread
            plugin.getServer().getScheduler().runTaskAsynchronously(plugin, () -> {
                try {
                    // Opening with append true keeps earlier lines, and the writer creates the
                    // file if save has just moved it away.
                    FileWriter writer = new FileWriter(currentLog, true);
                    writer.write(log);
                    writer.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void log(String message) {
        // The sender shows as "[AutoMod]", giving "[time] [AutoMod]: message".
        log("[AutoMod]", message);
    }

    public static void save() {
        Date date = new Date();
        // Dashes and an underscore replace the slashes, spaces and colons of the chat format so
        // the text can be used in a file name.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss");
        String formatted = format.format(date);

        File save = new File(logFolder, "log_" + formatted + ".log");

        try {
            // renameTo leaves currentLog naming latest.log, so later log calls write to a new file
            // there.
            boolean success = currentLog.renameTo(save);
            if (!success) {
                throw new RuntimeException("Failed to save log file.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        plugin.getLogger().info("Saved log file.");
    }
}
