package com.garlavio.user.pages;

import androidx.lifecycle.ViewModelProvider;

import com.garlavio.base.page.DonnerActivity;

import components.ComponentSource;

import factories.ViewModelFactories;

import app.user.callbacks.AccountDeleteInjector;

/**
 * Hilt base owning one lazily built component manager.
 */
public abstract class Hilt_AccountDeleteActivity extends DonnerActivity implements ComponentSource {

    /**
     * Volatile so the unlocked null check sees a fully built manager from another thread.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_AccountDeleteActivity() {
        p(new AccountDeleteInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking so the manager is created only once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.e();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory; every view model requested here goes through it.
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
