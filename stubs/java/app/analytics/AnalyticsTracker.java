/*
 * Stand-in for the app's event tracker over Firebase Analytics (not served; logEvent(String, Bundle)
 * is Firebase's call): it records each event the app logs and sends nothing. The app calls it as
 * track and as logEvent.
 */
package app.analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AnalyticsTracker {
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
    /** The events logged, one line each: the name and the parameters. */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /** When the session's first page started; TrackerRegistry sets it back to 0 when the last page is gone. */
    public static long startTime;

    public static void track(String event, Bundle params) {
        events.add(event + " " + params);
    }

    public static void logEvent(String event, Bundle params) {
        track(event, params);
    }
}
