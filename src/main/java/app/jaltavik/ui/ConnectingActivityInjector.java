package app.jaltavik.ui;

import com.garlavio.jaltavik.pages.ConnectingActivity;
import com.garlavio.jaltavik.pages.Hilt_ConnectingActivity;

import callback.InjectionCallback;

public final class ConnectingActivityInjector implements InjectionCallback {
    public final Hilt_ConnectingActivity activity;

    public ConnectingActivityInjector(Hilt_ConnectingActivity hilt_ConnectingActivity) {
        this.activity = hilt_ConnectingActivity;
    }

    /**
     * Same once-only guard as the settings injector: the flag is set before the component is used.
     */
    @Override
    public final void inject() {
        if (!this.activity.injected) {
            this.activity.injected = true;
            ConnectingEntryPoint entryPoint = (ConnectingEntryPoint) this.activity.generatedComponent();
            ConnectingActivity connectingActivity = (ConnectingActivity) this.activity;
            entryPoint.update();
        }
    }
}
