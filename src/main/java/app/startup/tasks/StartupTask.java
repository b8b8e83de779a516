/*
 * Runs one of five startup jobs, chosen by variant and exposed as shared static instances so they
 * can be passed around as Runnables. Apart from case 0, each job first asks ErrorReporter whether
 * its owning class is disabled and skips the work if so; otherwise it catches any Throwable and
 * reports it against that class. Case 0 makes a Glide call on the application held in
 * DonnerApplication.holder, and the others reload tracking events from remote config, update
 * AppSettings, queue ReportTasks.task on the app executor and flush the pending-event callbacks.
 */
package app.startup.tasks;

import android.content.Context;

import background.ReportTasks;

import com.garlavio.DonnerApplication;

import config.AppState;
import config.FeatureStore;
import config.PendingEventsFlusher;
import config.RemoteConfig;

import core.AppContextHolder;

import errors.ErrorReporter;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import lifecycle.ActivityTracker;

import org.json.JSONException;
import org.json.JSONObject;

import app.billing.AppSettings;

import reporting.ReportScheduler;

import tracking.EventCache;
import tracking.TrackingController;

public final class StartupTask implements Runnable {
    public static final StartupTask clearGlideCache;
    public static final StartupTask fetchRemoteConfig;
    public static final StartupTask flushEvents;
    public static final StartupTask scheduleReport;
    public static final StartupTask trackSession;
    // Selects which task run() performs.
    public final int variant;

    static {
        // Variants 0 to 4 map in order to clearGlideCache, fetchRemoteConfig, trackSession,
        // scheduleReport and flushEvents; the default branch of run handles 4.
        StartupTask startupTask = new StartupTask(0);
        clearGlideCache = startupTask;
        StartupTask startupTask2 = new StartupTask(1);
        fetchRemoteConfig = startupTask2;
        StartupTask startupTask3 = new StartupTask(2);
        trackSession = startupTask3;
        StartupTask startupTask4 = new StartupTask(3);
        scheduleReport = startupTask4;
        StartupTask startupTask5 = new StartupTask(4);
        flushEvents = startupTask5;
    }

    /**
     * Public, so other variants can be built; any value outside 0 to 3 runs the flush job.
     */
    public StartupTask(int variant) {
        this.variant = variant;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                // Runs with no disabled check and no catch, so an exception here reaches the
                // caller of run.
                com.bumptech.glide.b_2.c(DonnerApplication.holder.get()).b();
                return;
            case 1:
                TrackingController trackingController = TrackingController.INSTANCE;
                if (!ErrorReporter.isDisabled(TrackingController.class)) {
                    try {
                        AppContextHolder appContextHolder = AppContextHolder.INSTANCE;
                        Context context = AppContextHolder.getContext();
                        AppState load = AppState.factory.load(context);
                        // Work happens only when no AppState is stored or it is not active; an
                        // active state returns without setting initialized.
                        if (!(load != null && load.active)) {
                            TrackingController trackingController2 = TrackingController.INSTANCE;
                            if (!ErrorReporter.isDisabled(trackingController2)) {
                                try {
                                    FeatureStore featureStore = FeatureStore.INSTANCE;
                                    RemoteConfig remoteConfig = FeatureStore.getRemoteConfig(AppContextHolder.getAppId(), false);
                                    if (remoteConfig != null) {
                                        String str = remoteConfig.json;
                                        if (str != null) {
                                            EventCache.EventCacheLoader eventCacheLoader = EventCache.loader;
                                            try {
                                                ((CopyOnWriteArraySet) EventCache.getCache()).clear();
                                                eventCacheLoader.load(new JSONObject(str));
                                            } catch (JSONException unused) {
                                            }
                                        }
                                    }
                                } catch (Throwable th) {
                                    ErrorReporter.report(th, trackingController2);
                                }
                            }
                            // Set once state is not active, even when the controller is disabled,
                            // the config is missing or loading failed.
                            TrackingController.initialized = true;
                            return;
                        }
                        return;
                    } catch (Throwable th2) {
                        ErrorReporter.report(th2, TrackingController.class);
                        return;
                    }
                }
                return;
            case 2:
                if (!ErrorReporter.isDisabled(AppSettings.class)) {
                    try {
                        AppSettings.INSTANCE.update();
                        return;
                    } catch (Throwable th3) {
                        ErrorReporter.report(th3, AppSettings.class);
                        return;
                    }
                }
                return;
            case 3:
                ActivityTracker activityTracker = ActivityTracker.INSTANCE;
                if (!ErrorReporter.isDisabled(ActivityTracker.class)) {
                    try {
                        ReportScheduler reportScheduler = ReportScheduler.INSTANCE;
                        // Holding the ReportScheduler class lock serializes only the submission
                        // with other code that locks that class; the task itself runs later on the
                        // executor.
                        synchronized (ReportScheduler.class) {
                            if (!ErrorReporter.isDisabled(ReportScheduler.class)) {
                                try {
                                    AppContextHolder appContextHolder2 = AppContextHolder.INSTANCE;
                                    AppContextHolder.getExecutor().execute(ReportTasks.task);
                                } catch (Throwable th4) {
                                    ErrorReporter.report(th4, ReportScheduler.class);
                                }
                            }
                        }
                        return;
                    } catch (Throwable th5) {
                        ErrorReporter.report(th5, ActivityTracker.class);
                        return;
                    }
                }
                return;
            default:
                PendingEventsFlusher pendingEventsFlusher = PendingEventsFlusher.INSTANCE;
                if (!ErrorReporter.isDisabled(PendingEventsFlusher.class)) {
                    try {
                        try {
                            // Each callback gets true; if one throws, the rest are skipped and the
                            // error is reported.
                            Iterator<PendingEventsFlusher.FlushCallback> it = PendingEventsFlusher.callbacks.iterator();
                            while (it.hasNext()) {
                                it.next().flush(true);
                            }
                        } finally {
                            // The finally resets flushing even when a callback throws, so the flag
                            // is not left set after a failed flush.
                            PendingEventsFlusher.flushing.set(false);
                        }
                    } catch (Throwable th6) {
                        ErrorReporter.report(th6, PendingEventsFlusher.class);
                    }
                    return;
                }
                return;
        }
    }
}
