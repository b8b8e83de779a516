package app.globals;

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

    public static final String getBaseUrl() {
        String override = System.getProperty(API_URL_PROPERTY);
        if (override != null && !override.isEmpty()) {
            return override;
        }
        String url = AppGlobals.vendorDomain;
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

    public static final Context getContext() {
        return getApplication();
    }
}
