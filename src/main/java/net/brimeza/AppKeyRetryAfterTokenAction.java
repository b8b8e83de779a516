/*
 * Final resend after AuthInterceptor has run both a token refresh and an appKey refresh, in either
 * order; it is the success callback of whichever ran second. It re-signs the original request with
 * the secret read before the lock and sends it. It stores the response, or an error response if
 * sending throws, in the shared holder that intercept returns.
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

public final class AppKeyRetryAfterTokenAction extends Lambda<Unit> implements Function0<Unit> {
    public AppKeyRetryAfterTokenAction(Request request,String appSecret,
            ObjectRef<Response> responseHolder,Interceptor.Chain chain) {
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
//accessToken刷新成功,同时新appKey有效
        AppLog.facade.info("accessTokenInvalid -> refreshTokenSucceed -> originalRequest ->appKeyInvalid -> refreshAppKeySucceed -> originalRequest");
        // No result code is checked after this resend, so whatever comes back is final.
        Request thirdRequest = RequestSigning.fixOldRequest(request, appSecret);
        Response tempResponse2;
        try {
            tempResponse2 = chain.proceed(thirdRequest);
        } catch (Throwable throwable){
            // The error response is built for the re-signed request, not the original one.
            tempResponse2 = RequestSigning.buildErrorResponse(throwable,thirdRequest,"unknown",
                    "accessTokenInvalid -> refreshTokenSucceed -> originalRequest ->appKeyInvalid -> refreshAppKeySucceed -> originalRequest -> failed");
        }
        responseHolder.element = tempResponse2;
        AppLog.facade.info(Intrinsics.stringPlus("accessTokenInvalid -> refreshTokenSucceed -> originalRequest ->appKeyInvalid -> refreshAppKeySucceed -> originalRequest -> result:\n",
                RequestSigning.decryptResponseBody(responseHolder.element)));

        return Unit.INSTANCE;
    }
}
