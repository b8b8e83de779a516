/*
 * Marks objects that failed and reports their throwables while enabled is true. reportCrash marks
 * the object in a weakly keyed set, then sends a CrashShield report only if an app context is
 * available. isIgnored lets callers test that mark before using the object again.
 */
package crash.shield;

import app.billing.AppSettings;

import core.AppContextHolder;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import report.CrashReport;

import runtime.Intrinsics;

public final class ErrorReporter {
    // Weakly held objects that have already thrown.
    public static final Set<Object> ignoredObjects;
    public static final ErrorReporter INSTANCE;
    public static boolean enabled;

    static {
        INSTANCE = null;
        // Entries disappear once their object is garbage collected, so the set does not keep
        // objects alive. Membership uses the objects' equals and hashCode.
        ignoredObjects = Collections.newSetFromMap(new WeakHashMap<>());
    }

    public static final void reportCrash(Throwable throwable, Object o) {
        Intrinsics.checkNotNullParameter(o, "o");
        if (enabled) {
            // The object is marked even when no report can be sent. While enabled is false,
            // nothing is marked.
            ignoredObjects.add(o);
            AppContextHolder holder = AppContextHolder.INSTANCE;
            if (AppContextHolder.isAvailable()) {
                AppSettings.logThrowable(throwable);
                CrashReport.ReportType type = CrashReport.ReportType.CrashShield;
                CrashReport report = new CrashReport(throwable, type);
                report.send();
            }
        }
    }

    /**
     * A null argument throws NullPointerException through the Kotlin check.
     */
    public static final boolean isIgnored(Object o) {
        Intrinsics.checkNotNullParameter(o, "o");
        Set objects = ignoredObjects;
        return objects.contains(o);
    }
}
