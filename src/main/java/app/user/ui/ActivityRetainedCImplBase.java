/*
 * Abstract type with no members of its own; ActivityRetainedCImpl extends it to act as the
 * retained component, the source of activity builders and the lifecycle provider.
 */
package app.user.ui;

public abstract class ActivityRetainedCImplBase implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
