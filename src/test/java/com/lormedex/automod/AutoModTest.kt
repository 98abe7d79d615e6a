/*
 * Enables the plugin, logs one chat line and one sender-less line, then checks the live
 * latest.log, and after disable checks the single dated file left in its place.
 */
package com.lormedex.automod

import com.lormedex.automod.logger.ChatLogger
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File

class AutoModTest {

    @Test
    fun logsChatAndSavesOnDisable() {
        // Surefire runs in target/, so the plugin's data folder is target/plugins/AutoMod.
        val logs = File("plugins/AutoMod/logs")
        // Clears files from earlier runs, so listFiles().single() sees only this run's file.
        logs.deleteRecursively()
        val plugin = AutoMod()
        plugin.onEnable()
        ChatLogger.log("Steve", "hello")
        ChatLogger.log("restarting soon")

        val latest = File(logs, "latest.log")
        // Polls up to 100 times at 50 ms each, about 5 seconds, because the two lines may reach
        // the file after log returns.
        for (i in 1..100) if (latest.readLines().size < 2) Thread.sleep(50)
        val lines = latest.readLines()
        assertTrue(lines.all { it.matches(Regex("\\[\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d] .*")) })
        // The "[dd/MM/yyyy HH:mm:ss] " prefix is 22 characters long. The lines are compared as a
        // set because their order is not fixed, and a line logged without a sender shows as
        // "[AutoMod]".
        assertEquals(setOf("Steve: hello", "[AutoMod]: restarting soon"), lines.map { it.substring(22) }.toSet())

        plugin.onDisable()
        assertFalse(latest.exists())
        val saved = logs.listFiles()!!.single()
        assertTrue(saved.name.matches(Regex("log_\\d\\d-\\d\\d-\\d{4}_\\d\\d-\\d\\d-\\d\\d\\.log")))
        assertEquals(lines, saved.readLines())
    }
}
