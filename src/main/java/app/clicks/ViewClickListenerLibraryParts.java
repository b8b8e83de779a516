// Library case (the Facebook SDK's WebDialog close button) that the first commit's
// app.clicks.ViewClickListener merged with the app's click cases as its default branch. Moved here
// unchanged so that the app's cases can build; this file stays out of the build: the real library
// provides this code.
package app.clicks;

import com.facebook.internal.WebDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

final class ViewClickListenerLibraryParts {
    Object target;

    void onClick(android.view.View view) {
        // The constant switch always runs the default branch.
        switch (0) {
            default:
                // Any kind above 22 falls through to here, so the target must be a WebDialog.
                WebDialog this$024 = (WebDialog) this.target;
                WebDialog.Companion companion = WebDialog.Companion;
                // Fails on a null target before cancel is reached.
                Intrinsics.checkNotNullParameter(this$024, "this$0");
                this$024.cancel();
                // The click is reported to Sensors Analytics only after the dialog is cancelled.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
