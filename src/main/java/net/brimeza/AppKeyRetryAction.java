/*
 * Success callback for the appKey refresh that starts when a locked retry in AuthInterceptor
 * repeated -9997. It re-signs and resends the original request and stores the result in the shared
 * holder that intercept returns. When that result reports -9999, it chains a token refresh whose
 * callbacks write to the same holder.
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

public final class AppKeyRetryAction extends Lambda<Unit> implements Function0<Unit> {

    public AppKeyRetryAction(Request request,String appSecret,
            ObjectRef<Response> responseHolder,
            Interceptor.Chain chain,
            AuthInterceptor interceptor,Request fixedRequest) {
        super(0);
        this.request = request;
        this.appSecret = appSecret;
        this.responseHolder = responseHolder;
        this.chain = chain;
        this.interceptor = interceptor;
        this.fixedRequest = fixedRequest;
    }

    public final Request request;
    public final String appSecret;
    public final ObjectRef<Response> responseHolder;
    public final Interceptor.Chain chain;
    public final AuthInterceptor interceptor;
    public final Request fixedRequest;

    @Override
    public final Unit invoke() {
        //appKey赋值后在发起新请求
        Request secondJob = RequestSigning.fixOldRequest(request, appSecret);
        Response tempResponse2;
        try {
            // secondJob is signed with the secret read before the lock was taken, not the one
            // refreshAppKey just stored.
            tempResponse2 = chain.proceed(secondJob);
        } catch (Throwable throwable){
            // A failed send becomes an error response instead of an exception, so the holder is
            // always set.
            tempResponse2 = RequestSigning.buildErrorResponse(throwable,secondJob,"unknown",
                    "appKeyInvalid -> refreshAppKeySucceed -> originalRequest -> failed");
        }
        responseHolder.element = tempResponse2;
        AppLog.facade.info(Intrinsics.stringPlus("appKeyInvalid -> refreshAppKeySucceed -> originalRequest -> result:\n",
                RequestSigning.decryptResponseBody(responseHolder.element)));

        //刷新appKey之后如果accessToken无效,则刷新token,成功后再次发起请求
        if(interceptor.parseResultCode(responseHolder.element) == -9999) {
            // The check tests the response just stored, so a token refresh starts only when the
            // resent request itself reports -9999. fixedRequest, re-signed inside the lock, is the
            // request TokenRetryFailure builds its error response for.
            interceptor.refreshAccessToken(chain,
                    new AppKeyRetryAfterTokenAction(request,appSecret,responseHolder,chain),
                    new TokenRetryFailure(responseHolder,fixedRequest),
                    new RetryResultCallback(interceptor,responseHolder));
        }
        return Unit.INSTANCE;
    }
}
