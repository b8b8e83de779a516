/*
 * Runs when deletion is confirmed. It closes the dialog captured at construction, then either
 * hands an empty BaseResult straight to a DeleteResultHandler or starts a DeleteEqualizerTask with
 * that handler and the equalizer id in the view model's scope.
 */
package app.jaltavik.ui;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.garlavio.jaltavik.pages.EqualizerEditActivity;
import com.garlavio.jaltavik.viewmodel.DeleteEqualizerTask;
import com.garlavio.jaltavik.viewmodel.EqualizerViewModel;
import com.garlavio.data.BaseResult;
import com.quarolio.nativelib.CustomBalancer;

import dialogs.CommonDialog;

public final class EqualizerDeleteConfirmListener implements CommonDialog.ConfirmListener {
    public final CommonDialog dialog;
    public final EqualizerEditActivity activity;

    @Override
    public final void onConfirm(CommonDialog dialog) {
        this.dialog.cancel();
        EqualizerViewModel viewModel= activity.getViewModel();
        CustomBalancer balancer= activity.getBalancer();
        // A missing balancer yields a null id, which takes the local branch below.
        String eqId = balancer==null?null:balancer.getEqId();
        DeleteResultHandler handler = new DeleteResultHandler(activity);
        // An equalizer without an id was never stored remotely
        if (TextUtils.isEmpty(eqId)) {
            handler.invoke(new BaseResult());
        } else {
            // The coroutine lives in viewModelScope, so it is cancelled when the view model is
            // cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteEqualizerTask(handler, viewModel, eqId));
        }
    }

    public EqualizerDeleteConfirmListener(CommonDialog dialog, EqualizerEditActivity activity) {
        this.dialog=dialog;
        this.activity=activity;
    }
}
