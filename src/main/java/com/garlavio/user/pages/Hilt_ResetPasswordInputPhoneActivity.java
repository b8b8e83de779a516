/*
 * Base for the reset-password phone input activity. It builds one Hilt activity component on first
 * request, registers a ResetPhoneInjector listener at construction, and wraps the inherited view
 * model factory in Hilt's activity factory.
 */
package com.garlavio.user.pages;

import androidx.lifecycle.ViewModelProvider;

import com.garlavio.base.page.DonnerActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.user.callbacks.ResetPhoneInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ResetPasswordInputPhoneActivity extends DonnerActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Fast path: once the manager exists, no lock is taken.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public Hilt_ResetPasswordInputPhoneActivity() {
        // Registered in the constructor so that it is already in place when ComponentActivity
        // dispatches context-available listeners during onCreate.
        addOnContextAvailableListener(new ResetPhoneInjector(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
