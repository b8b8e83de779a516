/*
 * Gives MainActivity its Hilt base, using the same pattern as the connect-device page. Component
 * creation is locked and lazy, MainActivityInjector is registered on construction, and the
 * ViewModel factory is wrapped.
 */
package com.garlavio.main.pages;

import androidx.lifecycle.ViewModelProvider;

import com.garlavio.base.page.DonnerActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import jaltavik.fragment.MainActivityInjector;

public abstract class Hilt_MainActivity extends DonnerActivity implements GeneratedComponentManager {
    /**
     * Stays null until the first call to generatedComponent. After that it holds one manager for
     * the life of the activity.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * This class never reads or changes this flag.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public Hilt_MainActivity() {
        // The listener runs when the context becomes available. It runs once for each new activity
        // instance.
        addOnContextAvailableListener(new MainActivityInjector(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed in so that ViewModels that Hilt does not provide can still
        // be built.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
