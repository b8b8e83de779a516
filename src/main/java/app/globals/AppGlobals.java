/*
 * Keeps process-wide static state (the Application, the API base URL, a secret, settings and
 * network listeners) that other code assigns and reads directly. getBaseUrl and getApplication
 * throw while their field is null, so whatever fills vendorDomain and application must run before
 * the first read. A non-empty donner.api.url system property bypasses vendorDomain.
 * handleControlUri and interceptUrl parse a URI's query into key/value pairs and, for a
 * redirectType of URL with a target, open that target in the in-app web view. interceptUrl then
 * decides whether the link goes to another app, returning whether it dealt with the link rather
 * than leaving it to the page.
 */
package app.globals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import app.logging.AppLog;
import app.startup.tasks.MimeTypesKt;
import app.util.Preconditions;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.text.StringsKt;
import android.app.Application;
import android.content.Context;

import app.billing.AppSettings;
import app.signing.RequestCallback;
import app.signing.SocketEventListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * The app's globals: the application, the cloud API's base URL and the listener the network layer
 * reports login and maintenance results to. The app members of facebook/login/web/AppGlobals.java
 * (application, baseUrl, socketEventListener, requestCallback) stand here, joined with the
 * core./config.AppGlobals that DonnerApplication, RequestSigning and AuthInterceptor name.
 */
public final class AppGlobals {

    /**
     * A system property that, when set, points the cloud API at another server (the stand-in
     * server of the start command and the tests).
     */
    public static final String API_URL_PROPERTY = "donner.api.url";

    /**
     * Read through getApplication and getContext, which throw while this is null, so it must be
     * assigned before either runs.
     */
    public static Application application;

    /**
     * The cloud API's base URL as DonnerApplication picks it for the server environment; read
     * through {@link #getBaseUrl()}.
     */
    public static String vendorDomain;

    public static String appSecret;

    /**
     * The app's network listener: AuthInterceptor tells it when the user must log in again and
     * when the server is under maintenance.
     */
    public static AppSettings settings;

    public static SocketEventListener socketEventListener;
    public static RequestCallback requestCallback;

    /**
     * Resolution order: a non-empty system property wins, otherwise vendorDomain. With the
     * property set, vendorDomain is never read, so it may stay null.
     */
    public static final String getBaseUrl() {
        String override = System.getProperty(API_URL_PROPERTY);
        if (override != null && !override.isEmpty()) {
            return override;
        }
        String url = AppGlobals.vendorDomain;
        // With no override and no vendorDomain, this throws Kotlin's uninitialized-property
        // exception naming baseUrl. That call always throws, so the throw null after it is never
        // reached.
        if (url == null) {
            Intrinsics.throwUninitializedPropertyAccessException("baseUrl");
            throw null;
        }
        return url;
    }

    /**
     * Fails fast with the same uninitialized-property exception, naming context, while application
     * is still null.
     */
    public static final Application getApplication() {
        Application app = AppGlobals.application;
        if (app == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        return app;
    }

    /**
     * Returns the Application as a Context, so it fails the same way as getApplication when
     * application is unset.
     */
    public static final Context getContext() {
        return getApplication();
    }

    /** Handles the app's own control links: redirectType=URL&redirectTarget=X opens X in the web page screen. */
    public static final void handleControlUri(Activity context, Uri uri) {
        // uri must be non-null, since its getters are called on it without a check.
        Intrinsics.checkNotNullParameter(context, "context");
        String host = uri.getHost();
        String query = uri.getQuery();
        HashMap map = new HashMap();
        if (query != null) {
            // The query is split on '&', then each piece on its first '=' only (limit 2), so a
            // value may itself contain '='. Pieces with no '=', an empty key or an empty value are
            // dropped, and a repeated key keeps its last value. Example: a=1&b=x=y&c gives {a=1,
            // b=x=y}.
            Iterator<String> it = StringsKt.split(query, new String[]{"&"}, false, 0).iterator();
            while (it.hasNext()) {
                List parts = StringsKt.split(it.next(), new String[]{"="}, false, 2);
                if (parts.size() == 2 && !TextUtils.isEmpty((CharSequence) parts.get(0)) && !TextUtils.isEmpty((CharSequence) parts.get(1))) {
                    map.put(parts.get(0), parts.get(1));
                }
            }
        }
        // The redirect needs a non-empty host; a URI with no host is ignored even when its query
        // matches.
        if (!TextUtils.isEmpty(host)) {
            String redirectType = (String) map.get("redirectType");
            String redirectTarget = (String) map.get("redirectTarget");
            // Both keys must be present and the target non-empty. redirectType is compared after
            // lowercasing with Locale.ROOT, so URL, url and Url all match; any other type does
            // nothing.
            if (!TextUtils.isEmpty(redirectTarget) && redirectType != null) {
                String lowerCase = redirectType.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                String lowerCase2 = "URL".toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                if (Intrinsics.areEqual(lowerCase, lowerCase2)) {
                    Preconditions.openWebView(redirectTarget == null ? "" : redirectTarget);
                }
            }
        }
    }

    /**
     * Decides whether the web view leaves a link to the system: mail, phone, SMS and store links,
     * intent:// links and files the page can't show; redirect links also open the web page screen.
     */
    public static final boolean interceptUrl(Activity context, String url, Uri uri) {
        // Uses the same query parsing and redirect rule as handleControlUri. The redirect does not
        // return, so the checks below still run on the same link.
        Intrinsics.checkNotNullParameter(context, "context");
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String query = uri.getQuery();
        HashMap map = new HashMap();
        if (query != null) {
            Iterator<String> it = StringsKt.split(query, new String[]{"&"}, false, 0).iterator();
            while (it.hasNext()) {
                List parts = StringsKt.split(it.next(), new String[]{"="}, false, 2);
                if (parts.size() == 2 && !TextUtils.isEmpty((CharSequence) parts.get(0)) && !TextUtils.isEmpty((CharSequence) parts.get(1))) {
                    map.put(parts.get(0), parts.get(1));
                }
            }
        }
        if (!TextUtils.isEmpty(host)) {
            String redirectType = (String) map.get("redirectType");
            String redirectTarget = (String) map.get("redirectTarget");
            if (!TextUtils.isEmpty(redirectTarget) && redirectType != null) {
                String lowerCase = redirectType.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                String lowerCase2 = "URL".toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                if (Intrinsics.areEqual(lowerCase, lowerCase2)) {
                    if (redirectTarget == null) {
                        redirectTarget = "";
                    }
                    Preconditions.openWebView(redirectTarget);
                }
            }
        }
        // Mail, phone, SMS and store links are handed to the system
        if ((Intrinsics.areEqual("mailto", scheme) || Intrinsics.areEqual("tel", scheme) || Intrinsics.areEqual("sms", scheme) || Intrinsics.areEqual("market", scheme)) && !Intrinsics.areEqual(scheme, "wvjbscheme")) {
            // The link goes to the system only if some app resolves it, yet true comes back either
            // way, and also when starting the activity throws.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(uri);
            try {
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }
        boolean startsWithIntent = StringsKt.startsWith(url, "intent://", false);
        if (startsWithIntent) {
            try {
                Intent intent = Intent.parseUri(uri.toString(), 3);
                Intrinsics.checkNotNullExpressionValue(intent, "parseUri(\n              …_SCHEME\n                )");
                // The BROWSABLE category is added and the component and selector are cleared. The
                // parsed link then cannot name an explicit component or selector and only matches
                // activities that accept the BROWSABLE category.
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                intent.setSelector(null);
                // With no app to handle it, a non-empty browser_fallback_url extra is opened as a
                // plain VIEW link instead. With no fallback, the unresolved intent is still
                // started and its failure is caught below.
                if (intent.resolveActivity(context.getPackageManager()) == null) {
                    String stringExtra = intent.getStringExtra("browser_fallback_url");
                    if (!TextUtils.isEmpty(stringExtra)) {
                        Intent fallbackIntent = new Intent("android.intent.action.VIEW", Uri.parse(stringExtra));
                        fallbackIntent.setFlags(805306368);
                        intent = fallbackIntent;
                    }
                }
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }
        // Remaining links are judged by file extension. No extension, or one with no known MIME
        // type, returns false and leaves the link to the page.
        String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(url);
        if (fileExtensionFromUrl == null) {
            return false;
        }
        String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl);
        AppLog.facade.verbose(Intrinsics.stringPlus("MimeType:", mimeTypeFromExtension));
        if (TextUtils.isEmpty(mimeTypeFromExtension)) {
            return false;
        }
        // Media and subtitle types stay in the page
        MimeTypesKt mimeTypesKt = MimeTypesKt.INSTANCE;
        // Checks the major type for audio, video, image and text, and the full type for the listed
        // subtitle formats. A match returns false, so the page keeps the link.
        if (Intrinsics.areEqual("audio", MimeTypesKt.getMajorType(mimeTypeFromExtension)) || Intrinsics.areEqual("video", MimeTypesKt.getMajorType(mimeTypeFromExtension)) || Intrinsics.areEqual("image", MimeTypesKt.getMajorType(mimeTypeFromExtension)) || Intrinsics.areEqual("text", MimeTypesKt.getMajorType(mimeTypeFromExtension)) || Intrinsics.areEqual("application/cea-608", mimeTypeFromExtension) || Intrinsics.areEqual("application/cea-708", mimeTypeFromExtension) || Intrinsics.areEqual("application/x-mp4-cea-608", mimeTypeFromExtension) || Intrinsics.areEqual("application/x-subrip", mimeTypeFromExtension) || Intrinsics.areEqual("application/ttml+xml", mimeTypeFromExtension) || Intrinsics.areEqual("application/x-quicktime-tx3g", mimeTypeFromExtension) || Intrinsics.areEqual("application/x-mp4-vtt", mimeTypeFromExtension) || Intrinsics.areEqual("application/x-rawcc", mimeTypeFromExtension) || Intrinsics.areEqual("application/vobsub", mimeTypeFromExtension) || Intrinsics.areEqual("application/pgs", mimeTypeFromExtension) || Intrinsics.areEqual("application/dvbsubs", mimeTypeFromExtension)) {
            return false;
        }
        Intrinsics.checkNotNull(mimeTypeFromExtension);
        if (StringsKt.endsWith(mimeTypeFromExtension, ".doc", false) || StringsKt.endsWith(mimeTypeFromExtension, ".docx", false) || StringsKt.endsWith(mimeTypeFromExtension, ".xlsx", false) || StringsKt.endsWith(mimeTypeFromExtension, ".xls", false) || StringsKt.endsWith(mimeTypeFromExtension, ".ppt", false) || StringsKt.endsWith(mimeTypeFromExtension, ".pptx", false)) {
            return false;
        }
        // Any other type, such as application/pdf, goes to the system as a VIEW intent carrying
        // its MIME type. It returns true once an activity starts, and false when startActivity
        // throws, for example when no installed app takes that type.
        Intent viewIntent = new Intent("android.intent.action.VIEW");
        viewIntent.setDataAndType(uri, mimeTypeFromExtension);
        try {
            context.startActivity(viewIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.facade.verbose("\u624b\u673a\u6ca1\u6709\u80fd\u6253\u5f00\u8be5\u6587\u4ef6\u7684\u5e94\u7528");
            return false;
        }
    }
}
