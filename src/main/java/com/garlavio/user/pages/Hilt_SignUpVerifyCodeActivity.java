/*
 * Sign-up verification page base built on SigninableActivity. It creates its Hilt activity
 * component once under a lock, adds a SignUpVerifyCodeInjector listener at construction, and
 * routes view model creation through Hilt's activity factory.
 */
package com.garlavio.user.pages;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.user.callbacks.SignUpVerifyCodeInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SignUpVerifyCodeActivity extends SigninableActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Runs only for the first thread that finds the manager still null while holding
                // componentLock.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public Hilt_SignUpVerifyCodeActivity() {
        // The constructor runs before onCreate, so this listener is registered before
        // ComponentActivity dispatches context-available listeners.
        addOnContextAvailableListener(new SignUpVerifyCodeInjector(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
