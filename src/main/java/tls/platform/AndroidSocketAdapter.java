/*
 * Android platform implementation that picks a TLS adapter for each socket from a list filtered
 * once at construction, and builds certificate chain cleaners from the platform trust manager
 * extensions. The constructor keeps only the adapters that report isSupported, in a fixed order.
 * configureTls and getSelectedProtocol both use the first kept adapter whose matchesSocket accepts
 * the socket, so earlier entries take precedence. Cleartext checks go straight to the platform
 * network security policy.
 */
package tls.platform;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import adapters.AlternateSocketAdapter;
import adapters.Android10SocketAdapter;
import adapters.AndroidCertificateChainCleaner;
import adapters.FactorySocketAdapter;
import adapters.FallbackSocketAdapter;
import adapters.SocketAdapter;
import adapters.StandardSocketAdapter;

import certs.BasicCertificateChainCleaner;
import certs.CertificateChainCleaner;

import collections.AdsConverter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import http.Protocol;

import runtime.Intrinsics;

public final class AndroidSocketAdapter extends Platform {
    public static final Companion companion = new Companion();
    public static final boolean supportsAlpn;
    public final ArrayList supportedProviders;

    public static final class Companion {
    }

    static {
        // Computed once when the class loads: true only if the detector reports Android and the
        // API level is 29 or higher.
        supportsAlpn = Platform.detector.isAndroid() && Build.VERSION.SDK_INT >= 29;
    }

    public AndroidSocketAdapter() {
        boolean useAndroid10Adapter = false;
        // The Android 10 adapter is a candidate only on a VM named Dalvik at API 29 or higher;
        // otherwise its slot holds null, and the filter below drops it.
        if (Intrinsics.areEqual("Dalvik", System.getProperty("java.vm.name")) && Build.VERSION.SDK_INT >= 29) {
            useAndroid10Adapter = true;
        }
        List list = AdsConverter.toList(new SocketAdapter[]{useAndroid10Adapter ? new Android10SocketAdapter() : null, new FactorySocketAdapter(StandardSocketAdapter.factory), new FactorySocketAdapter(AlternateSocketAdapter.factory), new FactorySocketAdapter(FallbackSocketAdapter.factory)});
        ArrayList arrayList = new ArrayList();
        for (Object adapter : (ArrayList) list) {
            // Example: at API 28 the null slot is skipped, and of the three factory adapters only
            // those whose isSupported returns true are kept, in their original order.
            if (adapter != null && ((SocketAdapter) adapter).isSupported()) {
                arrayList.add(adapter);
            }
        }
        this.supportedProviders = arrayList;
    }

    @Override // platform.Platform
    public final CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        CertificateChainCleaner androidCertificateChainCleaner = null;
        X509TrustManagerExtensions x509TrustManagerExtensions = null;
        try {
            // The platform constructor rejects unsupported trust manager types with
            // IllegalArgumentException; that exception is swallowed here, so the extensions stay
            // null.
            x509TrustManagerExtensions = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException unused) {
        }
        if (x509TrustManagerExtensions != null) {
            androidCertificateChainCleaner = new AndroidCertificateChainCleaner(trustManager, x509TrustManagerExtensions);
        }
        // falls back to the basic cleaner when the trust manager has no platform extensions
        return androidCertificateChainCleaner == null ? new BasicCertificateChainCleaner(buildTrustRootIndex(trustManager)) : androidCertificateChainCleaner;
    }

    @Override // platform.Platform
    @SuppressLint("NewApi")
    public final boolean isCleartextTrafficPermitted(String hostname) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        // The NewApi lint check is suppressed, so the running API level must provide this per-host
        // overload.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }

    @Override // platform.Platform
    public final void configureTls(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
        // Only protocols is null-checked; if no kept adapter matches the socket, the method
        // returns without configuring anything.
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        Iterator it = this.supportedProviders.iterator();
        Object obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            // The first matching adapter wins; on a supported Dalvik device at API 29 the Android
            // 10 adapter is checked before the factory adapters.
            if (((SocketAdapter) obj).matchesSocket(sslSocket)) {
                break;
            }
        }
        SocketAdapter adapter = (SocketAdapter) obj;
        if (adapter != null) {
            adapter.configureTlsExtensions(sslSocket, hostname, protocols);
        }
    }

    @Override // platform.Platform
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        Iterator it = this.supportedProviders.iterator();
        Object obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((SocketAdapter) obj).matchesSocket(sslSocket)) {
                break;
            }
        }
        SocketAdapter adapter = (SocketAdapter) obj;
        if (adapter != null) {
            return adapter.getSelectedProtocol(sslSocket);
        }
        // Null is also what comes back when no kept adapter matched the socket.
        return null;
    }

}
