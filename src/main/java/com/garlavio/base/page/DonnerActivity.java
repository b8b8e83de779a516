package com.garlavio.base.page;

import strings.StringBuilderFactory;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.activity.result.ActivityResultRegistry$a;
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

import viewutils.ViewIterable;
import viewutils.ViewIterables;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import device.ConnectedDevice;

/**
 * Base activity. It sets up a main-thread message handler, reacts to sign-out events and passes
 * device manager callbacks on to overridable hooks that do nothing by default.
 */
public abstract class DonnerActivity extends AppCompatActivity {
    public static final int defaultValue;

    public DonnerActivity.BackInterceptor backInterceptor;
    public MessageHandler messageHandler;
    public Function2<? super Boolean, ? super Boolean, Unit> resultCallback;
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started.
     */
    public final ActivityResultRegistry$a launcher =
            (ActivityResultRegistry$a) registerForActivityResult(new ResultContract(), new ResultCallback(this, 1));

    public ActivityHelper helper;

    static {
        defaultValue = 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Created before super.onCreate, and only if no helper is already set.
        if (helper == null) {
            helper = new ActivityHelper(this);
        }
        super.onCreate(bundle);
        messageHandler = new MessageHandler(this);

        // The observer is bound to this lifecycle, so it is removed automatically on destroy.
        LiveEventBus.get("signout")
                .observe(this, new ObserverDispatcher(this, 1));

        DeviceManager deviceManager = DeviceManager.instance;
        // This is a shared static list. The matching remove in onDestroy is required, otherwise
        // the list keeps this activity reachable.
        DeviceManager.listeners.add(eventListener);
    }

    public void handleMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, "msg");
    }

    public void onDeviceConnected(ConnectedDevice device) {
    }

    public void onDeviceDisconnected(ConnectedDevice device) {
    }

    public void onOnlineChanged(ConnectedDevice device, boolean enabled) {
    }

    public void onMessageReceived(String message) {
    }

    public void onBalancerChanged(ConnectedDevice device, JaltavikBalancerT balancer) {
    }

    public void onConfigChanged(ConnectedDevice device, JaltavikConfigT config) {
    }

    public void onDhtConfigChanged(ConnectedDevice device, DhtS300ConfigT configT) {
        Intrinsics.checkNotNullParameter(configT, "config");
    }

    /**
     * Maps device callbacks onto the hooks above. Log, notify and event-code callbacks are
     * ignored.
     */
    public final ServerListener eventListener = new ServerListener() {
        @Override
        public void onBalancerUpdated(ConnectedDevice dev, long z, int i, JaltavikBalancerT jaltavikBalancerT) {
            onBalancerChanged(dev, jaltavikBalancerT);
        }

        @Override
        public void onConnectionChanged(ConnectedDevice dev, boolean enabled) {
            onOnlineChanged(dev, enabled);
        }

        @Override
        public void onConfigReceived(ConnectedDevice device, DhtS300ConfigT it) {
            Intrinsics.checkNotNullParameter(it, "config");
            onDhtConfigChanged(device, it);
        }

        @Override
        public void onConfigUpdated(ConnectedDevice dev, long z, int i, JaltavikConfigT config) {
            onConfigChanged(dev, config);
        }

        @Override
        public void onDeviceFound(ConnectedDevice dev) {
            onDeviceDisconnected(dev);
        }

        @Override
        public void onDeviceReady(ConnectedDevice dev) {
            onDeviceConnected(dev);
        }

        @Override
        public void onMessage(String message) {
            onMessageReceived(message);
        }

        @Override
        public void onDeviceLog(ConnectedDevice connectedDevice, String str) {
        }

        @Override
        public void onNotify(ConnectedDevice connectedDevice, long j7, int i7, JaltavikNotifyT jaltavikNotifyT) {
        }

        @Override
        public void onEventCode(long j7, int i7, int i8) {
        }
    };

    public final void applyStatusBar(int colorId) {
        Window window = getWindow();
        // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which setStatusBarColor needs.
        // Translucent status is cleared for the same reason.
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);

        window.setStatusBarColor(getResources().getColor(colorId));

        // Requests dark status bar icons through MIUI-specific reflection. Elsewhere the class
        // lookup throws, and the exception is ignored.
        Class<?> cls = getWindow().getClass();
        try {
            Class<?> cls2 = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int i = cls2.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(cls2);
            Method method = cls.getMethod("setExtraFlags", int.class, int.class);
            method.invoke(getWindow(), Integer.valueOf(i), Integer.valueOf(i));
        } catch (Exception e7) {
        }

        // 9216 is LIGHT_STATUS_BAR (8192) plus LAYOUT_FULLSCREEN (1024), giving dark icons with
        // content laid out under the status bar.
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
        DeviceManager deviceManager = DeviceManager.instance;
        // Unregisters from the shared list and drops pending messages, so nothing reaches a
        // destroyed activity.
        DeviceManager.listeners.remove(eventListener);
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        messageHandler = null;
        backInterceptor = null;
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onBackPressed() {
        // An interceptor that returns true consumes the back press. Otherwise the default handling
        // runs.
        DonnerActivity.BackInterceptor backInterceptor2 = backInterceptor;
        if (backInterceptor2 != null) {
            if (backInterceptor2.canHandleBack()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == 4) {
            DonnerActivity.BackInterceptor backInterceptor2 = backInterceptor;
            if (backInterceptor2 != null) {
                if (backInterceptor2.canHandleBack()) {
                    return true;
                }
            }
        }
        return super.onKeyDown(i, keyEvent);
    }

    public static void initStatusBar$default(DonnerActivity donnerActivity, int colorId, int i7, Object obj) {
        // colorId and the extra arguments are ignored. This always applies bg_common.
        donnerActivity.applyStatusBar(R.color.bg_common);
    }

    public final void hideKeyboards() {
        // android.R.id.content
        View findViewById = findViewById(16908290);
        Unit unit = null;
        if (findViewById != null) {
            // The elapsed time is only logged.
            long currentTimeMillis = System.currentTimeMillis();
            hideKeyboardsIn(findViewById);
            AppLog.INSTANCE.verbose(StringBuilderFactory.create("hideKeyboardsInThisPage time spent ")
                    .append(System.currentTimeMillis() - currentTimeMillis).append("ms").toString());
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            AppLog.INSTANCE.warn("hideKeyboardsInThisPage: contentView is null");
        }
    }

    /**
     * Walks view groups depth-first and hides the keyboard for every EditText it finds.
     */
    public final void hideKeyboardsIn(View view) {
        if (view instanceof ViewGroup) {
            for (Iterator iterator = ((ViewIterable) ViewIterables.children((ViewGroup) view)).iterator(); iterator.hasNext();) {
                View child = (View) iterator.next();
                hideKeyboardsIn(child);
            }
        } else if (view instanceof EditText) {
            TextViewUtils.hideKeyboard((EditText) view);
        }
    }

    /**
     * Runs on the main looper and holds the activity weakly. Messages are dropped once the
     * activity is finishing, destroyed or collected.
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
            if (weakReference != null && (donnerActivity = (DonnerActivity) weakReference.get()) != null && !donnerActivity.isFinishing()) {
                if (!donnerActivity.isDestroyed()) {
                    donnerActivity.handleMessage(message);
                }
            }
        }
    }

    /**
     * Returning true from canHandleBack consumes both the back key and onBackPressed.
     */
    public interface BackInterceptor {
        boolean canHandleBack();
    }
}
