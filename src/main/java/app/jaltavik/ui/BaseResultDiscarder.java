/*
 * Singleton Kotlin one-argument function that takes a BaseResult and returns Unit, making it a
 * no-op result handler. A null argument is rejected by the Kotlin intrinsic check, which throws.
 * super(1) declares the lambda's arity as one.
 */
package app.jaltavik.ui;

import com.garlavio.data.BaseResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BaseResultDiscarder extends Lambda<Unit> implements Function1<BaseResult, Unit> {

    /**
     * Shared stateless instance, so callers can pass it without allocating a new handler.
     */
    public static final BaseResultDiscarder INSTANCE = new BaseResultDiscarder();

    public BaseResultDiscarder() {
        super(1);
    }

    @Override
    public final Unit invoke(BaseResult baseResult) {
        Intrinsics.checkNotNullParameter(baseResult, "it");
        return Unit.INSTANCE;
    }
}
