/*
 * Handles the result of uploading locally stored equalizers as a one-argument Kotlin function.
 * When the upload fails, it hides the loading indicator and toasts the result's UI message.
 */
package app.jaltavik.ui;

import com.garlavio.jaltavik.pages.EqualizerActivity;
import com.garlavio.data.BaseResult;
import com.tencent.mmkv.MMKV;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import toast.ToastUtils;
import app.util.BundleUtils;

public final class LocalEqSyncCallback extends Lambda<Unit> implements Function1<BaseResult, Unit> {
    public final EqualizerActivity activity;

    // On success the local equalizer list is cleared and the remote list reloaded.
    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(BaseResult baseResult) {
        BaseResult baseResult2 = baseResult;
        if (baseResult2.isSucceed()) {
            MMKV defaultMMKV = MMKV.defaultMMKV(2, null);
            // The equalizer list observer reads this same key, so a null value there gives an
            // empty local list and no further upload prompt after the reload.
            defaultMMKV.putString("dobuds_one_eq", null);
            activity.getViewModel().getCustomBalancers();
        } else {
            BundleUtils.hideLoading(activity);
            ToastUtils.show(activity, baseResult2.msgForUi());
        }
        return Unit.INSTANCE;
    }

    public LocalEqSyncCallback(EqualizerActivity equalizerActivity) {
        super(1);
        this.activity = equalizerActivity;
    }
}
