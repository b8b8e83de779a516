package app.user.ui;

/**
 * Interfaces for the application component. AppComponent implements their methods, including
 * injectApplication.
 */
public abstract class ApplicationComponentBase implements ApplicationInjector, he.a_2.a_3, dagger.hilt.android.internal.managers.c_2.a_2, le.a_2 {
}
