// Library cases (AndroidX ResourcesCompat, Facebook SDK app events and purchase logging, Firebase
// components, a response dispatcher) that the first commit's app.support.compat.DispatchRunnable
// merged with the app's own runnables. Moved here unchanged (ids 0, 5 and 6-13) so that the app's
// cases 1-4 can build; this file stays out of the build: the real libraries provide this code.
package app.support.compat;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import graph.ResponseHolder;
import graph.SwitchItemBinding;
import graph.Response;
import com.garlavio.jaltavik.pages.DeviceScanActivity;
import com.garlavio.control.R;
import com.garlavio.data.DeviceListResult;
import com.garlavio.data.QuarolioDeviceInfo;
import com.garlavio.main.pages.MainActivity;
import com.garlavio.ui.views.YYButton;
import app.jaltavik.ui.DeviceNotFoundFragment;
import app.jaltavik.ui.DeviceScanCallback;
import analytics.FeatureInfo;
import analytics.AppEvent;
import analytics.FeatureSyncer;
import analytics.FlushPolicy;
import analytics.FlushReason;
import analytics.ModuleLoader;
import analytics.SessionEventBuffer;
import device.scan.DeviceListAdapter;
import device.scan.DeviceScanState;
import components.ObserverSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import collections.ByteArrayUtils;
import collections.AdsConverter;
import app.donner.viewbinding.JaltavikFragmentBinding;
import app.donner.viewbinding.DeviceScanBinding;
import kotlin.jvm.internal.Intrinsics;
import app.logging.AppLog;
import server.DeviceServer;
import app.ble.DeviceManager;
import app.ble.ServerListener;
import app.billing.PurchaseHistoryManager;
import jaltavik.fragment.JaltavikFragment;
import model.AncItem;
import model.RantionDevice;
import stateview.ActivityGestureSetBinding;
import crash.shield.ErrorReporter;
import bus.ChangeEvent;
import bus.ChangeListener;
import monitor.TextWatcherHelper;
import facebook.login.web.FeatureStore;
import providers.ValueProvider;
import intents.IntentHandler;
import tracking.EventLogger;
import store.SessionStore;

/**
 * Runs one of several unrelated small jobs chosen by taskId, reading its two operands from payload
 * and extra. The casts must match that id: a wrong type throws ClassCastException only when run()
 * executes, not when the object is built.
 */
public final class DispatchRunnableLibraryParts implements Runnable {
    public final int taskId;
    public final Object payload;
    public final Object extra;

    /**
     * The arguments arrive as payload, extra, then taskId, which is not the field order. Swapping
     * payload and extra makes the casts in run() fail.
     */
    public DispatchRunnableLibraryParts(Object payload, Object extra, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Every branch ends in return, so no case falls through into the next one.
        switch (this.taskId) {
            case 0:
                ResourcesCompat.FontCallback tag = (ResourcesCompat.FontCallback) this.payload;
                Typeface typeface = (Typeface) this.extra;
                // The typeface is delivered on whichever thread runs this runnable.
                tag.onFontRetrieved(typeface);
                return;
            // Any taskId other than 0 and 6 to 13, negative ones included, lands here, because a
            // default label catches every unmatched value wherever it stands.
            default:
                IntentHandler handler = (IntentHandler) this.payload;
                Intent intent = (Intent) this.extra;
                handler.handle(intent);
                return;
            case 6:
                ArrayList callbacks = (ArrayList) this.payload;
                SwitchItemBinding requests = (SwitchItemBinding) this.extra;
                // These checks throw if either operand is null, before any callback runs.
                Intrinsics.checkNotNullParameter(callbacks, "$callbacks");
                Intrinsics.checkNotNullParameter(requests, "$requests");
                // All responses are delivered before any request listener hears onRequestReady.
                // Each pair's first element receives its own second as a Response.
                Iterator it3 = callbacks.iterator();
                while (it3.hasNext()) {
                    Pair pair = (Pair) it3.next();
                    ResponseHolder.ResponseCallback first = (ResponseHolder.ResponseCallback) pair.first;
                    Object second = pair.second;
                    // A pair with a null second throws here, leaving the later pairs undelivered
                    // and the listeners not told.
                    Intrinsics.checkNotNullExpressionValue(second, "pair.second");
                    first.onResponse((Response) second);
                }
                Iterator it4 = requests.listeners.iterator();
                while (it4.hasNext()) {
                    ((SwitchItemBinding.RequestCallback) it4.next()).onRequestReady(requests);
                }
                return;
            case 7:
                FeatureInfo accessTokenAppId = (FeatureInfo) this.payload;
                AppEvent appEvent = (AppEvent) this.extra;
                // The job is skipped when ErrorReporter.isIgnored answers true for FeatureSyncer.
                // Any throwable raised inside goes to ErrorReporter.reportCrash instead of
                // escaping run().
                if (!ErrorReporter.isIgnored(FeatureSyncer.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(accessTokenAppId, "$accessTokenAppId");
                        Intrinsics.checkNotNullParameter(appEvent, "$appEvent");
                        SessionStore sessionStore = FeatureSyncer.sessionStore;
                        // The event is added under the store's lock. An app id for which bufferFor
                        // returns null drops the event, but the flush logic below still runs.
                        synchronized (sessionStore) {
                            SessionEventBuffer bufferFor = sessionStore.bufferFor(accessTokenAppId);
                            if (bufferFor != null) {
                                bufferFor.add(appEvent);
                            }
                        }
                        // For example, with any flush behavior except EXPLICIT_ONLY, a count() of
                        // 101 flushes at once with EVENT_THRESHOLD. At 100 or below, or with
                        // EXPLICIT_ONLY, the scheduling branch runs instead.
                        if (ModuleLoader.settings.flushBehavior() != FlushPolicy.FlushBehavior.EXPLICIT_ONLY && FeatureSyncer.sessionStore.count() > 100) {
                            FeatureSyncer.flush(FlushReason.EVENT_THRESHOLD);
                            return;
                        } else if (FeatureSyncer.scheduledFuture == null) {
                            FeatureSyncer.scheduledFuture = FeatureSyncer.scheduler.schedule(FeatureSyncer.flushRunnable, 15, TimeUnit.SECONDS);
                            return;
                        } else {
                            return;
                        }
                    } catch (Throwable th) {
                        ErrorReporter.reportCrash(th, FeatureSyncer.class);
                        return;
                    }
                } else {
                    return;
                }
            case 8:
                View view = (View) this.payload;
                TextWatcherHelper helper = (TextWatcherHelper) this.extra;
                // This is the same ignore-and-report guard as above, keyed on TextWatcherHelper.
                if (!ErrorReporter.isIgnored(TextWatcherHelper.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(view, "$view");
                        Intrinsics.checkNotNullParameter(helper, "this$0");
                        // Views that are not EditText are left untouched.
                        if (view instanceof EditText) {
                            helper.applyTo(view);
                            return;
                        }
                        return;
                    } catch (Throwable th2) {
                        ErrorReporter.reportCrash(th2, TextWatcherHelper.class);
                        return;
                    }
                } else {
                    return;
                }
            case 9:
                PurchaseHistoryManager manager = (PurchaseHistoryManager) this.payload;
                Runnable queryPurchaseHistoryRunnable = (Runnable) this.extra;
                // This is the same guard again, keyed on PurchaseHistoryManager.
                if (!ErrorReporter.isIgnored(PurchaseHistoryManager.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(manager, "this$0");
                        Intrinsics.checkNotNullParameter(queryPurchaseHistoryRunnable, "$queryPurchaseHistoryRunnable");
                        // The new ArrayList copies history, so query works on a snapshot that
                        // later changes to manager.history do not alter.
                        manager.query(new ArrayList(manager.history), queryPurchaseHistoryRunnable);
                        return;
                    } catch (Throwable th3) {
                        ErrorReporter.reportCrash(th3, PurchaseHistoryManager.class);
                        return;
                    }
                } else {
                    return;
                }
            case 10:
                String queriedEvent = (String) this.payload;
                String buttonText = (String) this.extra;
                // Both strings must be non-null, or this check throws before anything is logged.
                Intrinsics.checkNotNullParameter(queriedEvent, "$queriedEvent");
                Intrinsics.checkNotNullParameter(buttonText, "$buttonText");
                EventLogger.instance.logEvent(queriedEvent, buttonText, new float[0]);
                return;
            case 11:
                FeatureStore.PurchaseQueryCallback purchaseQueryCallback = (FeatureStore.PurchaseQueryCallback) this.payload;
                // Only payload is read here, so extra may be anything, null included.
                purchaseQueryCallback.onSuccess();
                return;
            case 12:
                ObserverSet observerSet = (ObserverSet) this.payload;
                ValueProvider valueProvider = (ValueProvider) this.extra;
                // The check and the add happen under one lock on observerSet, so code holding the
                // same lock cannot set currentSet between them.
                synchronized (observerSet) {
                    // Before the set is resolved the provider itself is queued, afterwards its value
                    if (observerSet.currentSet == null) {
                        observerSet.baseSet.add(valueProvider);
                    } else {
                        observerSet.currentSet.add(valueProvider.get());
                    }
                }
                return;
            case 13:
                Map.Entry entry2 = (Map.Entry) this.payload;
                ((ChangeListener) entry2.getKey()).onChange((ChangeEvent) this.extra);
                return;
        }
    }
}
