/*
 * Stateless Kotlin Function1 over BaseResult whose invoke throws on null through the intrinsic
 * parameter check and otherwise discards its argument, returning Unit. It serves wherever a result
 * callback is required but nothing should happen.
 */
package app.jaltavik.ui;

import com.garlavio.data.BaseResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BaseResultIgnorer extends Lambda<Unit> implements Function1<BaseResult, Unit> {

    /**
     * Single shared instance; the class holds no state, so one object serves every caller.
     */
    public static final BaseResultIgnorer INSTANCE = new BaseResultIgnorer();

    public BaseResultIgnorer() {
        super(1);
    }

    @Override
    public final Unit invoke(BaseResult baseResult) {
        Intrinsics.checkNotNullParameter(baseResult, "it");
        return Unit.INSTANCE;
    }
}
