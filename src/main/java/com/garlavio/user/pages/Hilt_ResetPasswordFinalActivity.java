/*
 * Hilt base over DonnerActivity: an injector is registered in the constructor, one
 * ActivityComponentManager is built lazily and shared by every generatedComponent call, and
 * ViewModel creation goes through a Hilt-wrapped factory.
 */
package com.garlavio.user.pages;

import androidx.lifecycle.ViewModelProvider;

import com.garlavio.base.page.DonnerActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.user.callbacks.ResetPasswordFinalInjector;

public abstract class Hilt_ResetPasswordFinalActivity extends DonnerActivity implements GeneratedComponentManager {

    /**
     * volatile so the unlocked outer check never sees a partly built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_ResetPasswordFinalActivity() {
        addOnContextAvailableListener(new ResetPasswordFinalInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking so the manager is created only once.
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under componentLock because another thread may have created the
                // manager while this one waited.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps super's factory so ViewModels requested through the default factory pass through
        // Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
