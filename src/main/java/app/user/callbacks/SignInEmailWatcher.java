/*
 * Checks the sign-in email field on every text change, stores the result in the fragment's
 * emailValid flag and then calls updateSignInButton. When the default locale's country equals that
 * of Locale.CHINA, no error text is shown and the email pattern check is skipped. In that locale
 * any non-empty input of at most 50 characters counts as valid.
 */
package app.user.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;

import app.donner.viewbinding.EditItemBinding;
import com.garlavio.control.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class SignInEmailWatcher implements TextWatcher {

    public final SignInFragment fragment;

    public SignInEmailWatcher(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty or null input is always invalid. Only the error text depends on the locale, and
        // the button is still refreshed before the early return.
        if (s == null || s.length() == 0) {
            if (!Intrinsics.areEqual(Locale.getDefault().getCountry(), Locale.CHINA.getCountry())) {
                ((EditItemBinding) fragment.binding.inputEmail).root.setError(R.string.email_empty);
            }
            fragment.emailValid = false;
            fragment.updateSignInButton();
            return;
        }
        if (s.length() <= 50) {
            // The format test runs only outside the China country code. For example "abc" is valid
            // there, but elsewhere it gets email_invalid and emailValid becomes false.
            if (!Intrinsics.areEqual(Locale.getDefault().getCountry(), Locale.CHINA.getCountry())
                    && !Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches()) {
                ((EditItemBinding) fragment.binding.inputEmail).root.setError(R.string.email_invalid);
                fragment.emailValid = false;
            } else {
                ((EditItemBinding) fragment.binding.inputEmail).root.setError(null);
                if (!fragment.emailValid) fragment.emailValid = true;
            }
        } else {
            // Over 50 characters is invalid in every locale; the country only decides whether the
            // too-long error is shown.
            if (!Intrinsics.areEqual(Locale.getDefault().getCountry(), Locale.CHINA.getCountry())) {
                ((EditItemBinding) fragment.binding.inputEmail).root.setError(R.string.email_too_long);
            }
            fragment.emailValid = false;
        }
        fragment.updateSignInButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
