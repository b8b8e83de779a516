/*
 * Failure callback for refreshAccessToken, used both for the direct -9999 recovery and for the
 * token refresh chained from AppKeyRetryAction.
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

public final class TokenRetryFailure extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public TokenRetryFailure(ObjectRef<Response> responseHolder,Request request) {
        super(1);
        this.responseHolder = responseHolder;
        this.request = request;
    }

    public final ObjectRef<Response> responseHolder;
    public final Request request;

    @Override
    public final Unit invoke(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // The error response is built for the request re-signed inside the lock and replaces the
        // holder's contents, which intercept then returns.
        this.responseHolder.element =
                RequestSigning.buildErrorResponse(e, this.request, "unknown", "accessTokenInvalid -> refreshTokenFailed");
        return Unit.INSTANCE;
    }
}
