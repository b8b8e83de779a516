/*
 * Cancel listener that cancels the WebDialog captured at construction; the DialogInterface passed
 * to onCancel is not consulted, and a null captured dialog throws NullPointerException from the
 * Kotlin check.
 */
package facebook.login.web;

import android.content.DialogInterface;

import com.facebook.internal.WebDialog;

import kotlin.jvm.internal.Intrinsics;

public final class WebDialogCancelListener implements DialogInterface.OnCancelListener {
    public final WebDialog dialog;

    public WebDialogCancelListener(WebDialog webDialog) {
        this.dialog = webDialog;
    }

    @Override
    // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        WebDialog webDialog = this.dialog;
        Intrinsics.checkNotNullParameter(webDialog, "this$0");
        webDialog.cancel();
    }
}
