/*
 * Success callback for the token refresh that starts when a locked retry in AuthInterceptor
 * repeated -9999. It re-signs the original request with the secret read before the lock, resends
 * it through the same chain, and stores the result in the shared holder that intercept returns.
 */
package net.brimeza;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import app.signing.RequestSigning;

import app.logging.AppLog;

import kotlin.Unit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

public final class TokenRetryAction extends Lambda<Unit> implements Function0<Unit> {
    public TokenRetryAction(Request request,
            String appSecret,
            ObjectRef<Response> responseHolder,
            Interceptor.Chain chain) {
        super(0);
        this.request = request;
        this.appSecret = appSecret;
        this.responseHolder = responseHolder;
        this.chain = chain;
    }

    public final Request request;
    public final String appSecret;
    public final ObjectRef<Response> responseHolder;
    public final Interceptor.Chain chain;

    @Override
    public final Unit invoke() {
//accessToken刷新成功
        Request thirdRequest = RequestSigning.fixOldRequest(request, appSecret);
        Response tempResponse2;
        try {
            // The resent request runs only the interceptors after AuthInterceptor, and its result
            // code is not inspected again.
            tempResponse2 = chain.proceed(thirdRequest);
        } catch (Throwable throwable) {
            // A failed send becomes an error response, so the holder is always set.
            tempResponse2 = RequestSigning.buildErrorResponse(throwable, thirdRequest, "unknown",
                    "accessTokenInvalid -> refreshTokenSucceed -> originalRequest -> failed");
        }
        this.responseHolder.element = tempResponse2;
        AppLog.facade.info(Intrinsics.stringPlus("accessTokenInvalid -> refreshTokenSucceed -> originalRequest -> result:\n",
                RequestSigning.decryptResponseBody(this.responseHolder.element)));

        return Unit.INSTANCE;
    }
}
