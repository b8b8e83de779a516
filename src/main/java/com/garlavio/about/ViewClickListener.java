package com.garlavio.about;

import android.view.View;

import app.urls.AboutUrlProvider;

import com.garlavio.base.page.WebViewActivity2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * The About page's privacy link: opens the privacy policy in the in-app web page.
 */
public final class ViewClickListener implements View.OnClickListener {
    /**
     * The listener keeps no state, so this one instance can be set on any number of views.
     */
    public static final ViewClickListener INSTANCE = new ViewClickListener();

    private ViewClickListener() {
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity2.start(view.getContext(), AboutUrlProvider.getPrivacyPolicyUrl());
        // The click is reported to analytics after the page has been started.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
