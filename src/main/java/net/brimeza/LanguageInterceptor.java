package net.brimeza;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Tells the server the app's language, as the body's "lang" field does, in Accept-Language.
 */
public final class LanguageInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header replaces any Accept-Language already set; the tag follows the default locale at
        // call time, such as en-US.
        return chain.proceed(chain.request().newBuilder()
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .build());
    }
}
