package app.user.ui;

/**
 * Interfaces the fragment view component must serve. ViewWithFragmentCImpl overrides each of their
 * methods.
 */
public abstract class FragmentCImplBase implements app.jaltavik.ui.ConfirmCallback, app.jaltavik.ui.CompletionListener, app.jaltavik.ui.RetryListener, app.webview.FragmentEntryPoint, webview.Refreshable, app.webview.Listener, devicesettings.FragmentInjector, device.Reloadable, jaltavik.fragment.Stoppable, device.FragmentInjector, jaltavik.fragment.DeviceActionListener, app.user.callbacks.ActionCallback2, user.Reloadable, app.user.callbacks.Reloadable2, je.a_2.b_2, le.a_2 {
}
