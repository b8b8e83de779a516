/*
 * Handles a non-1 code from the second refresh in AuthInterceptor's recovery chain. For -81006 and
 * -8888 it notifies the matching listener and puts the refresh response in the shared holder, so
 * intercept returns it.
 */
package net.brimeza;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.Unit;

import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

public final class RetryResultCallback extends Lambda<Unit> implements Function2<Response, Integer, Unit> {
    public RetryResultCallback(AuthInterceptor interceptor,ObjectRef<Response> responseHolder ) {
        super(2);
        this.interceptor = interceptor;
        this.responseHolder = responseHolder;
    }


    public final AuthInterceptor interceptor;
    public final ObjectRef<Response> responseHolder;

    @Override
    public final Unit invoke(Response rsp, Integer rc) {
        Intrinsics.checkNotNullParameter(rsp, "rsp");
        switch (rc.intValue()) {
            case -81006:
                //重新登录
                AuthInterceptor.notifyLoginRequired(interceptor);
                responseHolder.element = rsp;
                break;
            case -8888:
                //系统维护
                AuthInterceptor.notifyMaintenance(interceptor);
                responseHolder.element = rsp;
                break;
            // Any other code, including 0 for a missing rc, leaves the holder with the response
            // stored before the refresh.
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
