/*
 * Cancel listener that cancels the dialog given at construction and ignores the dialog argument
 * passed to onCancel.
 */
package app.jaltavik.ui;

import dialogs.CommonDialog;

public final class DialogCancelListener implements CommonDialog.OnCancelListener {
    public final CommonDialog dialog;

    public DialogCancelListener(final CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(CommonDialog it) {
        dialog.cancel();
    }
}
