/*
 * Completion callback that sets the host activity's result to RESULT_OK (-1) with the values
 * Bundle as intent extras, then finishes that activity.
 */
package facebook.login.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.facebook.internal.WebDialog;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentCompletionListener implements WebDialog.d_2 {
    public final q8.i_2 fragment;

    public FragmentCompletionListener(q8.i_2 dialogFragment) {
        this.fragment = dialogFragment;
    }

    @Override // com.facebook.internal.WebDialog.d_2
    public final void a(Bundle values, c8.p_2 error) {
        Fragment dialogFragment = this.fragment;
        int i = q8.i_2.L;
        Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
        Activity activity = dialogFragment.getActivity();
        // A fragment not attached to an activity has nowhere to return a result, so nothing
        // happens.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        // A null values Bundle becomes an empty one so the result intent is still delivered.
        intent.putExtras(values == null ? new Bundle() : values);
        activity.setResult(-1, intent);
        activity.finish();
    }
}
