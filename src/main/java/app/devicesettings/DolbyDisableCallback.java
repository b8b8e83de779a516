package app.devicesettings;

import bf.l_2;
import cf.k_2;
import com.tencent.mmkv.MMKV;
import qe.m_2;
import vb.e_2;

/**
 * Callback for the Dolby setting. When called with true, the persisted dolby_disable flag is
 * cleared.
 */
public final class DolbyDisableCallback extends k_2 implements l_2 {
    public static final DolbyDisableCallback instance = new DolbyDisableCallback();

    public DolbyDisableCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        if (((Boolean) o).booleanValue()) {
            // This reads the multi-process store, so other processes see the same flag.
            MMKV mmkv = MMKV.defaultMMKV(2, null);
            e_2.l(mmkv, "defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)");
            mmkv.putBoolean("dolby_disable", false);
        }
        return m_2.a;
    }
}
