// Stand-in for the Bukkit API, which no registry here serves: only what ChatLogger and StandInServer call.
package org.bukkit.scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    /**
     * Runs tasks singly, in order, unlike Bukkit.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
        executor.execute(task);
    }

    /**
     * The stand-in server's own: runs the tasks already scheduled, takes no more, and waits for them.
     */
    public void finish() throws InterruptedException {
        executor.shutdown();
        executor.awaitTermination(1, TimeUnit.MINUTES);
    }
}
