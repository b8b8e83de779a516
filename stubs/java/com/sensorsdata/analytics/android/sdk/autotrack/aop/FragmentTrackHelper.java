/* Stand-in for the SensorsData analytics SDK's fragment hooks (not served): records page views. */
package com.sensorsdata.analytics.android.sdk.autotrack.aop;

import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * Records fragment lifecycle calls in SensorsDataAPI.calls instead of tracking page views, and
 * visibility and hidden changes do nothing here.
 */
public final class FragmentTrackHelper {
    private FragmentTrackHelper() {
    }

    public static void onFragmentViewCreated(Object fragment, View view, Bundle savedInstanceState) {
        SensorsDataAPI.calls.add("fragmentCreated " + fragment.getClass().getSimpleName());
    }

    public static void trackFragmentResume(Object fragment) {
        SensorsDataAPI.calls.add("fragmentResume " + fragment.getClass().getSimpleName());
    }

    public static void trackFragmentPause(Object fragment) {
        SensorsDataAPI.calls.add("fragmentPause " + fragment.getClass().getSimpleName());
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
    }
}
