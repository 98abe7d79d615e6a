/*
 * Bukkit plugin entry point that calls ChatLogger.init when enabled and ChatLogger.save when
 * disabled.
 */
package com.lormedex.automod;

import com.lormedex.automod.logger.ChatLogger;

import org.bukkit.plugin.java.JavaPlugin;

public class AutoMod extends JavaPlugin {

    @Override
    public void onEnable() {
        ChatLogger.init();
    }

    @Override
    public void onDisable() {
        ChatLogger.save();
    }
}
