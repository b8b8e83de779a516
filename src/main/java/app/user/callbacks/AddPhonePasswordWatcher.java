/*
 * Validates the add-phone page's password field on every text change. It sets an error on the
 * field and the activity's passwordValid flag, then asks the activity to recompute its submit
 * state.
 */
package app.user.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.garlavio.control.R;
import com.garlavio.user.pages.AddPhonePrepareActivity;

/**
 * 密码输入监听
 */
public final class AddPhonePasswordWatcher implements TextWatcher {
    public final AddPhonePrepareActivity activity;

    public AddPhonePasswordWatcher(AddPhonePrepareActivity addPhonePrepareActivity) {
        this.activity = addPhonePrepareActivity;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Accepted lengths are 8 to 30 characters inclusive: 7 characters shows the too-short
        // error, 31 shows the too-long error, and null counts as too short.
        if (charSequence == null || charSequence.length() < 8) {
            this.activity.binding.second.root.setError(R.string.password_too_short);
            this.activity.passwordValid = false;
        } else if (charSequence.length() > 30) {
            this.activity.binding.second.root.setError(R.string.password_too_long);
            this.activity.passwordValid = false;
        } else {
            this.activity.binding.second.root.setError(null);
            AddPhonePrepareActivity addPhonePrepareActivity = this.activity;
            if (!addPhonePrepareActivity.passwordValid) {
                addPhonePrepareActivity.passwordValid = true;
            }
        }
        // Runs after every branch, so the submit state always reflects the flag just written.
        this.activity.updateSubmitState();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
