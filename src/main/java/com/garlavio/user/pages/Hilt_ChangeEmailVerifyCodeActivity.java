package com.garlavio.user.pages;

import androidx.lifecycle.ViewModelProvider;

import components.ComponentSource;

import factories.ViewModelFactories;

import app.user.callbacks.ChangeEmailVerifyCodeInjector;

/**
 * Hilt base over SigninableActivity, not DonnerActivity, owning one lazily built component
 * manager.
 */
public abstract class Hilt_ChangeEmailVerifyCodeActivity extends SigninableActivity implements ComponentSource {

    /**
     * Volatile so the unlocked null check sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_ChangeEmailVerifyCodeActivity() {
        p(new ChangeEmailVerifyCodeInjector(this));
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
        // Wraps the superclass's default factory for every view model requested here.
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
