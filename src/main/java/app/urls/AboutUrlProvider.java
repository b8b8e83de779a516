package app.urls;

import android.text.TextUtils;

import app.globals.AppGlobals;
import com.garlavio.control.R;

import java.util.Locale;

/**
 * Addresses of the vendor's web pages that the app opens in WebViewActivity2: the about page, the
 * service agreement and the privacy policy. They follow the form of the product-specification link
 * (SettingsLinkClickListener): the app host, then "#/", the locale tag (language_Script_COUNTRY)
 * and the page's path.
 */
public final class AboutUrlProvider {
    public static final String HOST = "https://app.vendor.example";

    private AboutUrlProvider() {
    }

    /** The locale tag of the page paths, such as en_US or zh_Hans_CN. */
    public static String localeTag() {
        Locale locale = Locale.getDefault();
        // An empty script or country is left out with its underscore: en_US, zh_Hans_CN, or just
        // en.
        return locale.getLanguage()
                + (TextUtils.isEmpty(locale.getScript()) ? "" : "_" + locale.getScript())
                + (TextUtils.isEmpty(locale.getCountry()) ? "" : "_" + locale.getCountry());
    }

    /** The page's path is named once in res (the code gives the host, not the paths). */
    private static String page(int path) {
        // Example: with locale en_US and a path string of about, the result is HOST, then
        // /#/en_US/dc/about.
        return HOST + "/#/" + localeTag() + "/dc/" + AppGlobals.getApplication().getString(path);
    }

    public static String getAboutUrl() {
        return page(R.string.about_page_path);
    }

    public static String getServiceAgreementUrl() {
        return page(R.string.service_agreement_page_path);
    }

    public static String getPrivacyPolicyUrl() {
        return page(R.string.privacy_policy_page_path);
    }
}
