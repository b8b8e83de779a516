/*
 * Failure callback for the appKey refresh that starts when a locked retry in AuthInterceptor
 * repeated -9997. It runs only when sending the appKey request throws.
 */
package net.brimeza;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import app.signing.RequestSigning;

import kotlin.Unit;

import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

public final class AppKeyRetryFailure extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public AppKeyRetryFailure(ObjectRef<Response> responseHolder,Request request) {
        super(1);
        this.responseHolder = responseHolder;
        this.request = request;
    }

    public final ObjectRef<Response> responseHolder;
    public final Request request;

    @Override
    public final Unit invoke(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Storing an error response instead of rethrowing lets intercept still return a response.
        responseHolder.element = RequestSigning.buildErrorResponse(e,request,"unknown",
                "appKeyInvalid -> refreshAppKeyFailed");
        return Unit.INSTANCE;
    }
}
