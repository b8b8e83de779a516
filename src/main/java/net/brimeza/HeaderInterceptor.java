package net.brimeza;

import java.io.IOException;

import app.signing.RequestSigning;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * First of the client's interceptors: the JSON content type and, once one is stored, the appKey
 * header.
 */
public final class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Whatever request addAppKeyHeader returns is the one passed on down the chain.
        return chain.proceed(RequestSigning.addAppKeyHeader(chain.request()));
    }
}
