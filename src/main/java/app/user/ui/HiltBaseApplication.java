/*
 * Creates and exposes the application's dependency component and runs its injection hook at
 * startup. The manager's supplier builds an AppComponent from this application and a new
 * AppContextHolder. generatedComponent() returns the manager's component, and onCreate() fetches
 * it, calls injectApplication(), then runs the platform onCreate().
 */
package app.user.ui;

import android.app.Application;

import app.injection.AppContextHolder;

import com.garlavio.DonnerApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Application base that holds the component manager and injects the application
 * before the regular creation runs.
 */
public abstract class HiltBaseApplication extends Application implements GeneratedComponentManager<Object> {

  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return new AppComponent(new ApplicationContextModule(HiltBaseApplication.this), new AppContextHolder());
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // The cast needs the component to implement ApplicationInjector, which AppComponent does
    // through ApplicationComponentBase; any other supplier result would throw ClassCastException.
    ApplicationInjector applicationComponent = (ApplicationInjector) generatedComponent();
    DonnerApplication application = (DonnerApplication) this;
    applicationComponent.injectApplication();
    super.onCreate();
  }
}
