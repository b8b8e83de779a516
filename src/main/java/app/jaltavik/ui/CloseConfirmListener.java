package app.jaltavik.ui;

import dialogs.CommonDialog;

/**
 * The OK of a dialog that only explains a setting (auto off, reduce loud sound): closes it.
 */
public final class CloseConfirmListener implements CommonDialog.ConfirmListener {
    @Override
    public final void onConfirm(CommonDialog dialog) {
        // Only closes the dialog; the setting it explains stays as it was.
        dialog.cancel();
    }
}
