package com.garlavio.about;

/**
 * Injects the members of the about activity. The activity component implements it.
 */
public interface EntryInjector {
    /**
     * Called at most once per activity, guarded by the injected flag in ActivityContextListener.
     */
    void injectEntry();
}
