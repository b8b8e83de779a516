/*
 * Base fragment that reports lifecycle and visibility changes to the Sensors analytics helper. It
 * also owns an optional main-thread handler that relays messages to onMessage. Each tracked
 * callback calls super first and then the matching FragmentTrackHelper method. onDestroy purges
 * the handler's queue and drops the handler.
 */
package app.webview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.logging.AppLog;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseWebViewFragment2 extends Fragment {

    /**
     * May be null. It is only read and cleared here.
     */
    public WeakFragmentHandler handler;

    /**
     * Default is a no-op; subclasses override it to react to messages that the handler delivers.
     */
    public void onMessage(Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WeakFragmentHandler weakFragmentHandler = this.handler;
        if (weakFragmentHandler != null) {
            // Passing null removes every pending callback and message, so nothing queued reaches
            // the fragment after destroy.
            weakFragmentHandler.removeCallbacksAndMessages(null);
        }
        this.handler = null;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Logs the concrete subclass name, so each page's view creation shows in the log.
        AppLog.facade.info(Intrinsics.stringPlus(this.getClass().getName(), " onViewCreated"), new Object[0]);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /** Main-thread handler that forwards messages only while the fragment is still attached. */
    public static final class WeakFragmentHandler extends Handler {
        /**
         * A weak reference, so queued messages do not keep a destroyed fragment from being
         * collected.
         */
        public WeakReference<BaseWebViewFragment2> fragmentRef;

        public WeakFragmentHandler(BaseWebViewFragment2 activity) {
            // Bound to the main looper, so onMessage always runs on the UI thread whatever thread
            // posted the message.
            super(Looper.getMainLooper());
            Intrinsics.checkNotNullParameter(activity, "activity");
            this.fragmentRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            super.handleMessage(msg);
            WeakReference<BaseWebViewFragment2> weakReference = this.fragmentRef;
            if (weakReference != null) {
                BaseWebViewFragment2 BaseWebViewFragment2 = weakReference.get();
                // Drops the message when the fragment was collected, is being removed or is
                // detached.
                if (BaseWebViewFragment2 != null && !BaseWebViewFragment2.isRemoving() && !BaseWebViewFragment2.isDetached()) {
                    BaseWebViewFragment2.onMessage(msg);
                }
            }
        }
    }
}
