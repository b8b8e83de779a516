/*
 * Serves as the Hilt base for DhtS300SettingActivity. It creates one ActivityComponentManager on
 * first request and returns its component, registers SettingContextListener when constructed, and
 * wraps the default ViewModel factory with Hilt's activity factory.
 */
package com.garlavio.dhts300.pages;

import androidx.lifecycle.ViewModelProvider;

import app.devicesettings.SettingContextListener;

import com.garlavio.base.page.DonnerActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_DhtS300SettingActivity extends DonnerActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field and componentLock makes racing callers
        // share a single manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    public Hilt_DhtS300SettingActivity() {
        addOnContextAvailableListener(new SettingContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory falls back to the superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
