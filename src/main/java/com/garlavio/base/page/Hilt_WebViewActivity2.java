package com.garlavio.base.page;

import androidx.lifecycle.ViewModelProvider;

import app.webview.WebViewActivity2Injector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of WebViewActivity2, in the shape of the other Hilt_*Activity classes: the activity's
 * component manager, created lazily, one injection when the context becomes available
 * (WebViewActivity2Injector), and view models through Hilt's factory.
 */
public abstract class Hilt_WebViewActivity2 extends DonnerActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_WebViewActivity2() {
        // Registered in the constructor, so the injector is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new WebViewActivity2Injector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check under the lock means only one manager is ever created when two threads
        // ask at once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, so Hilt-bound view models come from Hilt and the rest from
        // the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
