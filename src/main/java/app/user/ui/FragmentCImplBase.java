/*
 * Abstract type that gathers the fragment callback, injector and Hilt interfaces into one type,
 * with no members of its own. The concrete ViewWithFragmentCImpl extends it and supplies the
 * bodies, here mostly empty ones plus a view model factory accessor that forwards to the activity.
 */
package app.user.ui;

public abstract class FragmentCImplBase implements app.jaltavik.ui.ConfirmCallback, app.jaltavik.ui.CompletionListener, app.jaltavik.ui.RetryListener, app.webview.FragmentEntryPoint, app.webview.Refreshable, app.webview.Listener, app.devicesettings.FragmentInjector, jaltavik.fragment.Reloadable, jaltavik.fragment.Stoppable, jaltavik.fragment.FragmentInjector, jaltavik.fragment.DeviceActionListener, jaltavik.fragment.ContentFragmentInjector, jaltavik.fragment.DeviceAddFragmentInjector, jaltavik.fragment.LastConnectedDeviceFragmentInjector, app.user.callbacks.ActionCallback2, app.user.callbacks.Reloadable, app.user.callbacks.Reloadable2, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.android.components.FragmentComponent, dagger.hilt.internal.GeneratedComponent {
}
