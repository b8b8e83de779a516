/*
 * Gives ConnectLastDeviceActivity its Hilt base. It creates one ActivityComponentManager lazily
 * and registers an injector in the constructor. It also routes the default ViewModel factory
 * through Hilt.
 */
package com.garlavio.main.pages;

import androidx.lifecycle.ViewModelProvider;

import com.garlavio.base.page.DonnerActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import jaltavik.fragment.ConnectLastDeviceInjector;

public abstract class Hilt_ConnectLastDeviceActivity extends DonnerActivity implements GeneratedComponentManager {
    /**
     * Marked volatile so that the unlocked null check in generatedComponent never sees a manager
     * that is only partly built.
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

    public Hilt_ConnectLastDeviceActivity() {
        // Registered in the constructor, so the listener is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new ConnectLastDeviceInjector(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory rather than replacing it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
