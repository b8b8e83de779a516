/*
 * Base for the app's pages, tying each one to the device manager: onCreate registers one listener
 * that forwards device events to overridable hooks, and onDestroy removes it. It also gives each
 * page a main-thread message handler under three names, a sign-out observer, a permission result
 * launcher, status-bar colouring, a reusable loading dialog, keyboard hiding across the view tree,
 * and a back-press listener that can consume the back key. onDestroy removes the device listener,
 * then clears the handler, the back listener and the dialog before the platform teardown.
 */
package com.garlavio.base.page;

import strings.StringBuilderFactory;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import app.jaltavik.ui.ObserverDispatcher;
import app.jaltavik.ui.ResultCallback;

import app.ble.DeviceManager;
import app.ble.ServerListener;

import app.logging.AppLog;

import kotlin.jvm.functions.Function2;

import helpers.ActivityHelper;

import com.garlavio.control.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.quarolio.nativelib.JaltavikBalancerT;
import com.quarolio.nativelib.JaltavikConfigT;
import com.quarolio.nativelib.JaltavikNotifyT;
import com.quarolio.nativelib.DhtS300ConfigT;

import keyboard.TextViewUtils;

import contracts.ResultContract;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Iterator;

import androidx.core.view.ViewGroupKt;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import model.RantionDevice;

public abstract class DonnerActivity extends AppCompatActivity {
    public static final int INIT_FLAG;

    /**
     * Asked first by onBackPressed and by the back key in onKeyDown; cleared in onDestroy.
     */
    public DonnerActivity.OnBackPressListener onBackPressListener;
    /**
     * Created in onCreate and shared by three fields; all three become null in onDestroy, so code
     * that reads them later must handle null.
     */
    public MessageHandler messageHandler;
    /** The same handler as {@link #messageHandler}, under the names the other pages read. */
    public MessageHandler handler;
    public MessageHandler mainHandler;
    public Function2<? super Boolean, ? super Boolean, Unit> permissionCallback;
    /**
     * Registered while the object is constructed, because AndroidX allows
     * registerForActivityResult only before the activity is started; ResultCallback is given this
     * page.
     */
    public final ActivityResultLauncher<Intent> permissionLauncher =
            registerForActivityResult(new ResultContract(), new ResultCallback(this, 1));

    public ActivityHelper helper;

    static {
        INIT_FLAG = 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Created before super.onCreate, and kept if it already exists.
        if (helper == null) {
            helper = new ActivityHelper(this);
        }
        super.onCreate(bundle);
        // A new handler for each onCreate; onDestroy drops its pending messages.
        messageHandler = new MessageHandler(this);
        handler = messageHandler;
        mainHandler = messageHandler;

        // Observing with this page as lifecycle owner lets LiveEventBus stop delivering sign-out
        // events once the page is destroyed.
        LiveEventBus.get("signout")
                .observe(this, new ObserverDispatcher(this, 1));

        DeviceManager deviceManager = DeviceManager.INSTANCE;
        // eventListener is a field set during construction, so it is non-null here; the static
        // list is shared by all pages, and each live page adds its own listener once per onCreate.
        DeviceManager.listeners.add(eventListener);
    }

    /**
     * Empty by default; MessageHandler calls it only while the page is neither finishing nor
     * destroyed.
     */
    public void handleMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, "msg");
    }

    public void onDeviceConnected(RantionDevice device) {
    }

    public void onDeviceFound(RantionDevice device) {
    }

    /**
     * Forwards to onConnectionChange, so a subclass may override either; overriding this method
     * without calling super stops onConnectionChange from running.
     */
    public void onConnectionChanged(RantionDevice device, boolean enabled) {
        onConnectionChange(device, enabled);
    }

    /** The same hook as {@link #onConnectionChanged}, under the name MainActivity overrides. */
    public void onConnectionChange(RantionDevice device, boolean enabled) {
    }

    /** Device messages carry the serial number the sound bar reports. */
    public void onDeviceSerialReceived(String serial) {
    }

    public void onBalancerChanged(RantionDevice device, JaltavikBalancerT balancer) {
    }

    public void onConfigChanged(RantionDevice device, JaltavikConfigT config) {
    }

    /**
     * Overload for the second config type; like the listener, it rejects a null config.
     */
    public void onConfigChanged(RantionDevice device, DhtS300ConfigT configT) {
        Intrinsics.checkNotNullParameter(configT, "config");
    }

    /**
     * Adapts device-manager callbacks to this page's hooks: readiness becomes onDeviceConnected,
     * text messages become onDeviceSerialReceived, and the update callbacks drop their extra long
     * and int arguments. Log, notify and event-code callbacks are ignored.
     */
    public final ServerListener eventListener = new ServerListener() {
        @Override
        public void onBalancerUpdated(RantionDevice dev, long z, int i, JaltavikBalancerT jaltavikBalancerT) {
            onBalancerChanged(dev, jaltavikBalancerT);
        }

        @Override
        public void onConnectionChanged(RantionDevice dev, boolean enabled) {
            DonnerActivity.this.onConnectionChanged(dev, enabled);
        }

        @Override
        public void onConfigReceived(RantionDevice device, DhtS300ConfigT it) {
            Intrinsics.checkNotNullParameter(it, "config");
            onConfigChanged(device, it);
        }

        @Override
        public void onConfigUpdated(RantionDevice dev, long z, int i, JaltavikConfigT config) {
            onConfigChanged(dev, config);
        }

        @Override
        public void onDeviceFound(RantionDevice dev) {
            DonnerActivity.this.onDeviceFound(dev);
        }

        @Override
        public void onDeviceReady(RantionDevice dev) {
            onDeviceConnected(dev);
        }

        @Override
        public void onMessage(String message) {
            onDeviceSerialReceived(message);
        }

        @Override
        public void onDeviceLog(RantionDevice connectedDevice, String str) {
        }

        @Override
        public void onNotify(RantionDevice connectedDevice, long j7, int i7, JaltavikNotifyT jaltavikNotifyT) {
        }

        @Override
        public void onEventCode(long j7, int i7, int i8) {
        }
    };

    /**
     * Sets window flags and the status-bar colour from the given resource, then tries a
     * vendor-specific dark-status-bar flag by reflection, and finally sets the system UI
     * visibility flags.
     */
    public final void applyStatusBar(int colorId) {
        Window window = getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);

        window.setStatusBarColor(getResources().getColor(colorId));

        Class<?> cls = getWindow().getClass();
        try {
            // On devices without this class, field or method the lookup throws, and the empty
            // catch skips the step; the colour already set stays.
            Class<?> cls2 = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int i = cls2.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(cls2);
            Method method = cls.getMethod("setExtraFlags", int.class, int.class);
            method.invoke(getWindow(), Integer.valueOf(i), Integer.valueOf(i));
        } catch (Exception e7) {
        }

        getWindow().getDecorView()
                .setSystemUiVisibility(9216);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        System.currentTimeMillis();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        DeviceManager deviceManager = DeviceManager.INSTANCE;
        // Removing the listener first stops device callbacks from reaching a page that is being
        // destroyed.
        DeviceManager.listeners.remove(eventListener);
        if (messageHandler != null) {
            // A null token makes removeCallbacksAndMessages drop every pending message and
            // runnable of this handler.
            messageHandler.removeCallbacksAndMessages(null);
        }
        messageHandler = null;
        handler = null;
        mainHandler = null;
        onBackPressListener = null;
        // Dismissing here keeps the dialog window from outliving the activity.
        dismissLoading();
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onBackPressed() {
        DonnerActivity.OnBackPressListener backInterceptor2 = onBackPressListener;
        if (backInterceptor2 != null) {
            // A listener that returns true consumes the press; with no listener, or a false
            // return, the platform's handling runs.
            if (backInterceptor2.onBackPress()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Same listener check for the back key; a false return passes the key on to the platform.
        if (i == 4) {
            DonnerActivity.OnBackPressListener backInterceptor2 = onBackPressListener;
            if (backInterceptor2 != null) {
                if (backInterceptor2.onBackPress()) {
                    return true;
                }
            }
        }
        return super.onKeyDown(i, keyEvent);
    }

    /** The names the pages call the status-bar setter by. */
    public final void setStatusBarColor(int colorId) {
        // Each of these setters passes straight to applyStatusBar.
        applyStatusBar(colorId);
    }

    public final void setStatusBarColorRes(int colorId) {
        applyStatusBar(colorId);
    }

    public final void applyPageColor(int colorId) {
        applyStatusBar(colorId);
    }

    /** Kotlin's default-argument form: bit 0 of the mask means the colour was left out (bg_common). */
    public static void initStatusBar$default(DonnerActivity donnerActivity, int colorId, int i7, Object obj) {
        // A call with mask 1 uses bg_common whatever colour was passed; with mask 0 the given
        // colour is used. The Object argument is ignored.
        if ((i7 & 1) != 0) {
            colorId = R.color.bg_common;
        }
        donnerActivity.applyStatusBar(colorId);
    }

    public static void setStatusBarColor$default(DonnerActivity donnerActivity, int colorId, int i7, Object obj) {
        initStatusBar$default(donnerActivity, colorId, i7, obj);
    }

    /** The name the pages and click handlers call {@link #hideKeyboards()} by. */
    public final void hideKeyboard() {
        hideKeyboards();
    }

    /**
     * The page's loading indicator: a spinner in a dialog that can't be cancelled, shown until
     * dismissLoading.
     */
    public Dialog loadingDialog;

    public void showLoading() {
        // Showing a dialog on a finishing or destroyed page would fail, so the call is dropped
        // then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            // Built once per page and reused; it is not cancelable, so the back key can't close it
            // and only dismissLoading does.
            loadingDialog = new Dialog(this, R.style.DonnerDialog);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
        }
        // Skipping show while it is already visible makes repeated calls harmless.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public final void dismissLoading() {
        // Does nothing if the dialog was never built or is hidden, so onDestroy can call it
        // unconditionally.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public final void dismissProgress() {
        dismissLoading();
    }

    public final void hideKeyboards() {
        // android.R.id.content
        View findViewById = findViewById(16908290);
        // unit only marks that the content view was found; it stays null, and the warning is
        // logged, when there is none.
        Unit unit = null;
        if (findViewById != null) {
            long currentTimeMillis = System.currentTimeMillis();
            // Timing the walk lets the log show how long hiding keyboards across the whole page
            // took.
            hideKeyboardsIn(findViewById);
            AppLog.INSTANCE.verbose(StringBuilderFactory.create("hideKeyboardsInThisPage time spent ")
                    .append(System.currentTimeMillis() - currentTimeMillis).append("ms").toString());
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            AppLog.INSTANCE.warn("hideKeyboardsInThisPage: contentView is null");
        }
    }

    public final void hideKeyboardsIn(View view) {
        // Depth-first: the children of each ViewGroup are visited recursively, and only non-group
        // views that are EditText get the keyboard call.
        if (view instanceof ViewGroup) {
            for (Iterator<View> iterator = ViewGroupKt.getChildren((ViewGroup) view).iterator(); iterator.hasNext();) {
                View child = iterator.next();
                hideKeyboardsIn(child);
            }
        } else if (view instanceof EditText) {
            TextViewUtils.hideKeyboard((EditText) view);
        }
    }

    /**
     * Runs on the main looper whichever thread creates it, and holds the page only weakly so
     * queued messages don't keep it reachable.
     */
    public static final class MessageHandler extends Handler {
        public WeakReference<DonnerActivity> activityRef;

        public MessageHandler(DonnerActivity activity) {
            super(Looper.getMainLooper());
            Intrinsics.checkNotNullParameter(activity, "activity");
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message message) {
            DonnerActivity donnerActivity;
            Intrinsics.checkNotNullParameter(message, "msg");
            super.handleMessage(message);
            WeakReference<DonnerActivity> weakReference = activityRef;
            // Messages for a page that is gone, finishing or destroyed are dropped silently.
            if (weakReference != null && (donnerActivity = (DonnerActivity) weakReference.get()) != null && !donnerActivity.isFinishing()) {
                if (!donnerActivity.isDestroyed()) {
                    donnerActivity.handleMessage(message);
                }
            }
        }
    }

    /**
     * Returning true from onBackPress consumes both the back key and onBackPressed.
     */
    public interface OnBackPressListener {
        boolean onBackPress();
    }
}
