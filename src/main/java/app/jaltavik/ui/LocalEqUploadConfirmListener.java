/*
 * Handles the confirm button of the dialog that offers to upload locally stored equalizers. It
 * closes the dialog and shows loading. It then launches SyncLocalEqualizersTask with the captured
 * list and a LocalEqSyncCallback, which afterwards either reloads the remote list or hides loading
 * and shows the error.
 */
package app.jaltavik.ui;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.garlavio.jaltavik.pages.EqualizerActivity;
import com.garlavio.jaltavik.viewmodel.EqualizerViewModel;
import com.garlavio.jaltavik.viewmodel.SyncLocalEqualizersTask;
import com.quarolio.nativelib.CustomBalancer;

import java.util.List;

import dialogs.CommonDialog;
import app.util.BundleUtils;

public final class LocalEqUploadConfirmListener implements CommonDialog.ConfirmListener {
    public final EqualizerActivity activity;
    public final List<CustomBalancer> localList;

    public LocalEqUploadConfirmListener(EqualizerActivity equalizerActivity, List<CustomBalancer> list) {
        this.activity = equalizerActivity;
        this.localList = list;
    }

    // Uploads the locally stored equalizers in the view model's scope.
    @Override // app.dialog.CommonDialog.ConfirmListener
    public final void onConfirm(CommonDialog commonDialog) {
        // The dialog is cancelled before the upload starts, so a second confirm tap cannot start a
        // second upload from the same dialog.
        commonDialog.cancel();
        BundleUtils.showLoading(activity);
        EqualizerViewModel viewModel = activity.getViewModel();
        List<CustomBalancer> list = localList;
        LocalEqSyncCallback localEqSyncCallback = new LocalEqSyncCallback(activity);
        // Running in the view model's scope ties the upload to the view model's lifetime, not the
        // dialog's, and the coroutine is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncLocalEqualizersTask(localEqSyncCallback, viewModel, list));
    }
}
