package facebook.login.web;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.logging.AppLog;
import app.signing.RequestCallback;
import app.signing.SocketEventListener;
import app.startup.tasks.MimeTypesKt;
import app.util.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import sa.v9_2;
import xa.p2_2;
import xa.q2_2;
import xa.r2_2;

public class AppGlobals implements uf.b_2, p2_2, bb.a_2 {

    public static Application application;

    public static String baseUrl;

    public static SocketEventListener socketEventListener;
    public static RequestCallback requestCallback;

    public static final String[] chromePackages = {"com.android.chrome", "com.chrome.beta", "com.chrome.dev"};

    public static final AppGlobals instance = new AppGlobals();

    public static final qf.r_2 noDecision = new qf.r_2("NO_DECISION");

    public static final AppGlobals secondaryInstance = new AppGlobals();
    public static final AppGlobals tertiaryInstance = new AppGlobals();

    public static final String findCustomTabsPackage() {
        if (v8.a_2.b(AppGlobals.class)) {
            return null;
        }
        try {
            c8.y_2 sdk = c8.y_2.a;
            Context context = c8.y_2.a();
            Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
            List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
            if (services != null) {
                Set set = new HashSet(calculateCapacity(3));
                re.j_2.z0(chromePackages, set);
                Iterator<ResolveInfo> it = services.iterator();
                while (it.hasNext()) {
                    ServiceInfo serviceInfo = it.next().serviceInfo;
                    if (serviceInfo != null && set.contains(serviceInfo.packageName)) {
                        return serviceInfo.packageName;
                    }
                }
                return null;
            }
            return null;
        } catch (Throwable th) {
            v8.a_2.a(th, AppGlobals.class);
            return null;
        }
    }

    public static final boolean handleUrl(Activity context, String url, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String query = uri.getQuery();
        HashMap map = new HashMap();
        if (query != null) {
            Iterator<String> it = kf.n_2.Z(query, new String[]{"&"}, 0, 6).iterator();
            while (it.hasNext()) {
                List parts = kf.n_2.Z(it.next(), new String[]{"="}, 0, 6);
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
        boolean startsWithIntent = kf.j_2.H(url, "intent://", false);
        if (startsWithIntent) {
            try {
                Intent intent = Intent.parseUri(uri.toString(), 3);
                Intrinsics.checkNotNullExpressionValue(intent, "parseUri(\n              …_SCHEME\n                )");
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                intent.setSelector(null);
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
        if (Intrinsics.areEqual("audio", MimeTypesKt.getMajorType(mimeTypeFromExtension)) || Intrinsics.areEqual("video", MimeTypesKt.getMajorType(mimeTypeFromExtension)) || Intrinsics.areEqual("image", MimeTypesKt.getMajorType(mimeTypeFromExtension)) || Intrinsics.areEqual("text", MimeTypesKt.getMajorType(mimeTypeFromExtension)) || Intrinsics.areEqual("application/cea-608", mimeTypeFromExtension) || Intrinsics.areEqual("application/cea-708", mimeTypeFromExtension) || Intrinsics.areEqual("application/x-mp4-cea-608", mimeTypeFromExtension) || Intrinsics.areEqual("application/x-subrip", mimeTypeFromExtension) || Intrinsics.areEqual("application/ttml+xml", mimeTypeFromExtension) || Intrinsics.areEqual("application/x-quicktime-tx3g", mimeTypeFromExtension) || Intrinsics.areEqual("application/x-mp4-vtt", mimeTypeFromExtension) || Intrinsics.areEqual("application/x-rawcc", mimeTypeFromExtension) || Intrinsics.areEqual("application/vobsub", mimeTypeFromExtension) || Intrinsics.areEqual("application/pgs", mimeTypeFromExtension) || Intrinsics.areEqual("application/dvbsubs", mimeTypeFromExtension)) {
            return false;
        }
        Intrinsics.checkNotNull(mimeTypeFromExtension);
        if (kf.j_2.B(mimeTypeFromExtension, ".doc") || kf.j_2.B(mimeTypeFromExtension, ".docx") || kf.j_2.B(mimeTypeFromExtension, ".xlsx") || kf.j_2.B(mimeTypeFromExtension, ".xls") || kf.j_2.B(mimeTypeFromExtension, ".ppt") || kf.j_2.B(mimeTypeFromExtension, ".pptx")) {
            return false;
        }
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

    public static final String readText(Reader reader) throws IOException {
        StringWriter stringWriter = new StringWriter();
        char[] buffer = new char[8192];
        while (true) {
            int read = reader.read(buffer);
            if (read < 0) {
                String string = stringWriter.toString();
                Intrinsics.checkNotNullExpressionValue(string, "buffer.toString()");
                return string;
            }
            stringWriter.write(buffer, 0, read);
        }
    }

    @Override
    public void b(uf.f0_2 request, uf.c0_2 response) {
        Intrinsics.checkNotNullParameter(response, "response");
    }

    public static final void closeFinally(Closeable closeable, Throwable th) throws IOException {
        if (closeable == null) {
            return;
        }
        if (th == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable th2) {
            androidx.activity.k_2.l(th, th2);
        }
    }

    public static final String getBaseUrl() {
        String url = AppGlobals.baseUrl;
        if (url == null) {
            Intrinsics.throwUninitializedPropertyAccessException("baseUrl");
            throw null;
        }
        return url;
    }

    public static final Application getApplication() {
        Application app = AppGlobals.application;
        if (app == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        return app;
    }

    public static final String getDefaultRedirectUri() {
        if (v8.a_2.b(AppGlobals.class)) {
            return null;
        }
        try {
            c8.y_2 sdk = c8.y_2.a;
            return Intrinsics.stringPlus("fbconnect://cct.", c8.y_2.a().getPackageName());
        } catch (Throwable th) {
            v8.a_2.a(th, AppGlobals.class);
            return null;
        }
    }

    public static final String resolveRedirectUri(String developerDefinedRedirectURI) {
        if (v8.a_2.b(AppGlobals.class)) {
            return null;
        }
        try {
            Intrinsics.checkNotNullParameter(developerDefinedRedirectURI, "developerDefinedRedirectURI");
            c8.y_2 sdk = c8.y_2.a;
            if (k8.l_2.k(c8.y_2.a(), developerDefinedRedirectURI)) {
                return developerDefinedRedirectURI;
            }
            if (k8.l_2.k(c8.y_2.a(), getDefaultRedirectUri())) {
                return getDefaultRedirectUri();
            }
            return "";
        } catch (Throwable th) {
            v8.a_2.a(th, AppGlobals.class);
            return null;
        }
    }

    public static final Iterator arrayIterator(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return new cf.b_2<>(array);
    }

    // Initial hash capacity that holds the given number of entries without resizing
    public static final int calculateCapacity(int size) {
        if (size >= 0) {
            if (size < 3) {
                size++;
            } else if (size < 1073741824) {
                size = (int) (size / 0.75F + 1.0F);
            } else {
                size = Integer.MAX_VALUE;
            }
        }
        return size;
    }

    public static final void handleRedirect(Activity context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        String host = uri.getHost();
        String query = uri.getQuery();
        HashMap map = new HashMap();
        if (query != null) {
            Iterator<String> it = kf.n_2.Z(query, new String[]{"&"}, 0, 6).iterator();
            while (it.hasNext()) {
                List parts = kf.n_2.Z(it.next(), new String[]{"="}, 0, 6);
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
                    Preconditions.openWebView(redirectTarget == null ? "" : redirectTarget);
                }
            }
        }
    }

    public static final Map toSingletonMap(Map map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
        Map singleton = Collections.singletonMap(entry.getKey(), entry.getValue());
        Intrinsics.checkNotNullExpressionValue(singleton, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return singleton;
    }

    @Override
    public Object a() {
        q2_2 tokenSource = r2_2.c;
        return v9_2.v.a().h();
    }

    @Override
    public Object e(bb.i_2 task) throws IOException {
        if (task.l()) {
            return (Bundle) task.h();
        }
        if (Log.isLoggable("Rpc", 3)) {
            String strValueOf = String.valueOf(task.g());
            StringBuilder sb = new StringBuilder(strValueOf.length() + 22);
            sb.append("Error making request: ");
            sb.append(strValueOf);
            Log.d("Rpc", sb.toString());
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", task.g());
    }
}
