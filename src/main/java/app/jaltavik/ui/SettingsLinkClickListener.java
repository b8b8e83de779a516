/*
 * Opens one of two web pages in a web view. Type 0 builds a specification page address from an
 * environment host and the device locale, and any other type opens the address from
 * AboutUrlProvider. Two shared instances cover the types, and each click is recorded for
 * analytics.
 */
package app.jaltavik.ui;

import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Arrays;
import java.util.Locale;

import app.util.Preconditions;
import app.urls.AboutUrlProvider;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsLinkClickListener implements View.OnClickListener {
    /**
     * Shared instances: type 0 for the specification page, type 1 for the about page.
     */
    public static final SettingsLinkClickListener specLinkListener = new SettingsLinkClickListener(0);

    public static final SettingsLinkClickListener aboutLinkListener = new SettingsLinkClickListener(1);

    public final int type;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                Object[] args = new Object[2];
                String host;
                // The environment is the constant "pro", so only the last branch is taken and the
                // exception is never thrown.
                if (Intrinsics.areEqual("pro", "dev")) {
                    host = "https://dev-app.vendor.example";
                } else if (Intrinsics.areEqual("pro", "sit")) {
                    host = "https://sit-app.vendor.example";
                } else if (Intrinsics.areEqual("pro", "uat")) {
                    host = "https://uat-app.vendor.example";
                } else {
                    if (!Intrinsics.areEqual("pro", "pro")) {
                        throw new IllegalArgumentException("Unknown server environment");
                    }
                    host = "https://app.vendor.example";
                }
                // Script and country are each added with a leading underscore only when present.
                // For example, zh, Hans and CN give zh_Hans_CN, and en with no script and US gives
                // en_US.
                args[0] = host;
                // Locale tag like language_Script_COUNTRY
                args[1] = new StringBuilder().append(Locale.getDefault().getLanguage())
                        .append(TextUtils.isEmpty(Locale.getDefault().getScript()) ? ""
                        : "_" + Locale.getDefault().getScript())
                        .append(!TextUtils.isEmpty(Locale.getDefault().getCountry())
                        ? "_" + Locale.getDefault().getCountry() : "").toString();
                // The host fills the first slot and the locale tag fills the second.
                String url = String.format("%s/#/%s/dc/specification/dtw_e10", Arrays.copyOf(args, 2));
                Preconditions.openWebView(url);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            default:
                Preconditions.openWebView(AboutUrlProvider.getAboutUrl());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
        }
    }

    public SettingsLinkClickListener(int type) {
        this.type=type;
    }
}
