/*
 * Base for the splash activity: it builds its Hilt activity component on first request and sends
 * default view-model creation through Hilt. The constructor registers a listener made with this
 * activity, which runs once the activity's context is available.
 */
package com.garlavio.splash.pages;

import androidx.lifecycle.ViewModelProvider;

import com.garlavio.base.page.DonnerActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import splash.ContextAvailableListener;

public abstract class Hilt_SplashActivity extends DonnerActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /** Lazily creates the component manager and returns its generated component. */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // This second check is made under the lock, so two threads that both saw null create only
        // one manager, and the volatile field makes it visible to both.
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public boolean injected = false;

  public Hilt_SplashActivity() {
    super();

    addOnContextAvailableListener(new ContextAvailableListener(this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is given the superclass default factory as its fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
