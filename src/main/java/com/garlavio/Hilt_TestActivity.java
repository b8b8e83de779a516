package com.garlavio;

import androidx.lifecycle.ViewModelProvider;

import app.user.ui.TestActivityInjector;

import com.garlavio.base.page.DonnerActivity;

import dagger.hilt.android.internal.managers.a_2;

import factories.HiltViewModelFactories;

import components.GeneratedComponentManager;

public abstract class Hilt_TestActivity extends DonnerActivity implements GeneratedComponentManager {
    /**
     * volatile plus the locked second null check means only one manager is ever created. It also
     * makes that manager visible to threads that skip the lock.
     */
    public volatile a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override // components.GeneratedComponentManager
    public final Object generatedComponent() {
        // This fast path takes no lock once the manager exists. The second check inside the lock
        // stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new a_2(this);
                }
            }
        }
        return this.componentManager.e();
    }

    public Hilt_TestActivity() {
        p(new TestActivityInjector(this));
    }

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The activity's default factory is handed in as the delegate, so view models without Hilt
        // bindings can still be created.
        return HiltViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
