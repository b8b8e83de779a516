/*
 * Receives the outcome of saving an equalizer. On success the activity finishes with RESULT_OK and
 * puts the saved balancer under the "balancer" extra. On failure the result's message is shown as
 * a toast and the activity stays open.
 */
package app.jaltavik.ui;

import android.app.Activity;
import android.content.Intent;

import com.garlavio.jaltavik.pages.EqualizerEditActivity;
import com.garlavio.data.BaseResult;
import com.quarolio.nativelib.CustomBalancer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import toast.ToastUtils;

public final class EqualizerSaveResultHandler extends Lambda implements Function1 {
    public final EqualizerEditActivity activity;
    public final CustomBalancer balancer;

    @Override
    public final Object invoke(Object o) {
        BaseResult result = (BaseResult) o;
        if (result.isSucceed()) {
            activity.setResult(Activity.RESULT_OK,new Intent().putExtra("balancer", balancer));
            activity.finish();
        }else{
            ToastUtils.show(activity,result.msgForUi());
        }
        return Unit.INSTANCE;
    }

    public EqualizerSaveResultHandler(EqualizerEditActivity activity, CustomBalancer balancer) {
        // Arity 1 matches the single BaseResult argument of invoke.
        super(1);
        this.activity=activity;
        this.balancer = balancer;
    }
}
