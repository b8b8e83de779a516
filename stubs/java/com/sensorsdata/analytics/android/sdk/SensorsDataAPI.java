/*
 * Stand-in for the SensorsData analytics SDK (not served): it records the calls the app makes and sends nothing.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    /** What the app asked of analytics, one line a call. */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    /** Whether the SDK was started in this process; as in the SDK, a login before the start is dropped. */
    public static boolean started;

    private String loginId;

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        started = true;
        calls.add("start " + options.serverUrl);
    }

    public void login(String loginId) {
        if (!started) {
            return;
        }
        this.loginId = loginId;
        calls.add("login " + loginId);
    }

    public void logout() {
        calls.add("logout " + loginId);
        loginId = null;
    }

    public void registerSuperProperties(JSONObject properties) {
        calls.add("superProperties " + properties);
    }

    public void trackAppInstall(JSONObject properties) {
        calls.add("appInstall " + properties);
    }
}
