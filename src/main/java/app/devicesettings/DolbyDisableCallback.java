/*
 * One-argument callback. When passed true, it writes false under the "dolby_disable" key in the
 * default MMKV store. When passed false, it changes nothing. It returns Unit in both cases.
 */
package app.devicesettings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.tencent.mmkv.MMKV;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DolbyDisableCallback extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance serves all callers.
     */
    public static final DolbyDisableCallback instance = new DolbyDisableCallback();

    public DolbyDisableCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a Boolean; a null argument throws NullPointerException when
        // unboxed.
        if (((Boolean) o).booleanValue()) {
            // Per the check message, mode 2 is multi-process mode.
            MMKV mmkv = MMKV.defaultMMKV(2, null);
            Intrinsics.checkNotNullExpressionValue(mmkv, "defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)");
            mmkv.putBoolean("dolby_disable", false);
        }
        return Unit.INSTANCE;
    }
}
