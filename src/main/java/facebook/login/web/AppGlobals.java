/*
 * Static helpers and process-wide state for a login flow. It picks a Custom Tabs browser package
 * from the installed Chrome variants, builds and checks redirect URIs, and exposes the Application
 * and base URL, which must be assigned before their getters are called. The three lookup helpers
 * first call v8.a_2.b and return null if it reports true; any Throwable they hit goes to v8.a_2.a
 * and they return null. The class has no instance fields, so its three shared instances behave
 * alike.
 */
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

    /**
     * Packages accepted as Custom Tabs providers; a match is returned in the order the
     * PackageManager lists services, not in this array's order.
     */
    public static final String[] chromePackages = {"com.android.chrome", "com.chrome.beta", "com.chrome.dev"};

    public static final AppGlobals instance = new AppGlobals();

    public static final qf.r_2 noDecision = new qf.r_2("NO_DECISION");

    public static final AppGlobals secondaryInstance = new AppGlobals();
    public static final AppGlobals tertiaryInstance = new AppGlobals();

    /**
     * Returns the package of the first Custom Tabs service whose name is in chromePackages, or
     * null when nothing matches, the query returns null, or a step throws.
     */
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
                // calculateCapacity(3) gives 3/0.75+1 = 5, room for the three names without
                // rehashing.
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


    /**
     * Copies up to 8192 chars per read until read returns a negative count; an empty stream yields
     * "", and the reader is left open for the caller.
     */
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
        // Only response is null-checked; request is not examined.
        Intrinsics.checkNotNullParameter(response, "response");
    }

    /**
     * With no pending error, a failure from close propagates; with one, the close failure goes to
     * androidx.activity.k_2.l with th instead of being thrown, and th is not rethrown here. A null
     * closeable does nothing.
     */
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

    /**
     * Throws UninitializedPropertyAccessException until baseUrl is assigned.
     */
    public static final String getBaseUrl() {
        String url = AppGlobals.baseUrl;
        if (url == null) {
            Intrinsics.throwUninitializedPropertyAccessException("baseUrl");
            throw null;
        }
        return url;
    }

    /**
     * Throws UninitializedPropertyAccessException, naming "context", until application is
     * assigned.
     */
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

    /**
     * Tries the developer URI, then the default one, each only if k8.l_2.k accepts it with the app
     * context, else returns ""; a null argument fails checkNotNullParameter inside the try, so
     * null is returned.
     */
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
        // Negative sizes pass through; 0 to 2 become size+1 (2 gives 3); below 2^30 use
        // size/0.75+1 truncated (12 gives 17); larger clamp to Integer.MAX_VALUE.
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


    public static final Map toSingletonMap(Map map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        // An empty map makes next() throw NoSuchElementException; with several entries only the
        // first in iteration order is kept, in an immutable map.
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
        // When task.l() is true, task.h() is cast to Bundle and returned; otherwise task.g() is
        // logged at DEBUG (level 3) under "Rpc" if enabled and becomes the cause of an IOException
        // "SERVICE_NOT_AVAILABLE".
        if (task.l()) {
            return (Bundle) task.h();
        }
        if (Log.isLoggable("Rpc", 3)) {
            String strValueOf = String.valueOf(task.g());
            // 22 is the length of "Error making request: ", so the builder needs no growth.
            StringBuilder sb = new StringBuilder(strValueOf.length() + 22);
            sb.append("Error making request: ");
            sb.append(strValueOf);
            Log.d("Rpc", sb.toString());
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", task.g());
    }
}
