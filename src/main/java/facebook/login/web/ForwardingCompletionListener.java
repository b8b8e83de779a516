/*
 * Completion callback that hands the dialog's values Bundle and error straight to the stored
 * q8.i_2 fragment's i method; a null fragment fails the Kotlin null check with
 * NullPointerException.
 */
package facebook.login.web;

import android.os.Bundle;

import com.facebook.internal.WebDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ForwardingCompletionListener implements WebDialog.d_2 {
    public final q8.i_2 fragment;

    public ForwardingCompletionListener(q8.i_2 dialogFragment) {
        this.fragment = dialogFragment;
    }

    @Override // com.facebook.internal.WebDialog.d_2
    public final void a(Bundle values, c8.p_2 error) {
        q8.i_2 dialogFragment = this.fragment;
        int i = q8.i_2.L;
        Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
        dialogFragment.i(values, error);
    }
}
