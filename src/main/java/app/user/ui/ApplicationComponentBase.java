/*
 * Abstract type with no members of its own; AppComponent extends it to pick up the application
 * injector and the Hilt entry-point interfaces.
 */
package app.user.ui;

public abstract class ApplicationComponentBase implements ApplicationInjector, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
