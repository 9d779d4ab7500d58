/*
 * When the class first loads, a ConfigEntry built on a Scheduler(2) is stored in the shared
 * ConfigRegistry under a newly created TaskKey.
 */
package app.config;

import app.options.ConfigEntry;
import app.options.ConfigRegistry;
import app.scheduling.TaskFactory;
import app.tasks.TaskKey;
import app.worker.Scheduler;

public abstract class DefaultConfig {
    /**
     * Volatile, so a value written on one thread is seen by readers on others. The static block
     * never assigns it.
     */
    public static volatile ConfigEntry config;

    // Registers a default entry for the created task key.
    static {
        ConfigRegistry configRegistry = ConfigRegistry.INSTANCE;
        TaskKey createKey = TaskFactory.createKey();
        Scheduler scheduler = new Scheduler(2);
        // Throws NullPointerException here if INSTANCE is null, before anything is stored.
        configRegistry.getClass();
        ConfigEntry settings = new ConfigEntry(scheduler);
        configRegistry.store.put(createKey, settings);
    }
}
