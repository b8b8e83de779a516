/*
 * Acts as the cancel action of a common dialog on the equalizer screen. It closes the dialog,
 * writes null under the stored equalizer key in the multi-process MMKV store, then calls
 * getCustomBalancers on the screen's view model.
 */
package app.jaltavik.ui;

import com.garlavio.jaltavik.pages.EqualizerActivity;
import com.tencent.mmkv.MMKV;

import dialogs.CommonDialog;
import kotlin.jvm.internal.Intrinsics;

public final class EqualizerClearCallback implements CommonDialog.OnCancelListener {

    public final EqualizerActivity activity;

    public EqualizerClearCallback(EqualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(CommonDialog dialog) {
        // The dialog is closed first, before any stored data is touched.
        dialog.cancel();

        // clear local equalizer data
        MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
        Intrinsics.checkNotNullExpressionValue(mmkv, "defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)");
        mmkv.putString("dobuds_one_eq", null);

        // Called only after the stored value is written, so the request follows the cleared state.
        activity.getViewModel().getCustomBalancers();
    }
}
