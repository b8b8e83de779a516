/*
 * Stand-in for the SensorsData analytics SDK's auto-track hooks (not served): it records the tracked
 * events and, for the web view hooks, does the load that the hook wraps.
 */
package com.sensorsdata.analytics.android.sdk;

import android.view.View;
import android.webkit.WebView;

public final class SensorsDataAutoTrackHelper {
    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
        SensorsDataAPI.calls.add("click " + view.getId());
    }

    public static void trackDrawerOpened(View view) {
        SensorsDataAPI.calls.add("drawerOpened");
    }

    public static void trackDrawerClosed(View view) {
        SensorsDataAPI.calls.add("drawerClosed");
    }

    public static void trackTabLayoutSelected(Object listener, Object tab) {
        SensorsDataAPI.calls.add("tabSelected");
    }

    public static void loadUrl2(WebView webView, String url) {
        webView.loadUrl(url);
    }

    public static void loadDataWithBaseURL2(WebView webView, String baseUrl, String data, String mimeType,
            String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
