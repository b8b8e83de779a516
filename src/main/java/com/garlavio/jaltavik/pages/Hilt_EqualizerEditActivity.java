/*
 * Hilt base for the equalizer edit screen. An injector runs as soon as the context is available,
 * and the activity component manager is created lazily on first use.
 */
package com.garlavio.jaltavik.pages;

import androidx.lifecycle.ViewModelProvider;

import com.garlavio.base.page.DonnerActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.jaltavik.ui.EqualizerEditActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_EqualizerEditActivity extends DonnerActivity
    implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_EqualizerEditActivity() {
    // Injection is tied to context availability, so it happens before onCreate touches any
    // injected members.
    this.addOnContextAvailableListener(new EqualizerEditActivityInjector(this));
  }

  /**
   * @return The component managing the injected dependencies for this activity.
   */
  @Override
  public final Object generatedComponent() {
    // The volatile read avoids the lock once the manager exists; the lock guards only its first
    // creation.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Returns Hilt's factory layered over the superclass default, for view model injection.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
