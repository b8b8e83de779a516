package app.user.ui;

import com.garlavio.DonnerApplication;

/**
 * Application base that holds the component manager and injects the application
 * before the regular creation runs.
 */
public abstract class HiltBaseApplication extends e3.b_2 implements le.b_2 {

  public final dagger.hilt.android.internal.managers.d_2 componentManager =
      new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {});

  @Override
  public final Object e() {
    return componentManager.e();
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so injected fields are set before the base creation
    // logic uses them.
    ApplicationInjector applicationComponent = (ApplicationInjector) e();
    // The cast fails with ClassCastException unless this object is that subclass.
    DonnerApplication application = (DonnerApplication) this;
    applicationComponent.injectApplication();
    super.onCreate();
  }
}
