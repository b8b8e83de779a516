// Library case (a sign-in SDK's login helper, released by its close button) that the first
// commit's app.jaltavik.ui.ViewClickListener merged with the app's click cases as its default
// branch. Moved here unchanged so that the app's cases can build; this file stays out of the
// build: the real library provides this code.
package app.jaltavik.ui;

import auth.LoginHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

final class ViewClickListenerLibraryParts {
    Object target;

    void onClick(android.view.View view) {
        // switch (0) always takes the default branch, so every click releases the target's login
        // helper and then records the click.
        switch (0) {
                default: {
                    // Every type not listed above must be given a LoginHelper, or this cast fails.
                    LoginHelper loginHelper = (LoginHelper) this.target;
                    LoginHelper.Companion companion = LoginHelper.DEFAULT;
                    // A null target passes the cast, so this check is what stops it before
                    // release() is reached.
                    Intrinsics.checkNotNullParameter(loginHelper, "this$0");
                    loginHelper.release();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                }
        }
    }
}
