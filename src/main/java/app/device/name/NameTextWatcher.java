/*
 * Keeps the confirm button's enabled state and alpha in step with the name field by calling
 * BluetoothNameDialog.updateConfirmState on every text change; the before and after callbacks do
 * nothing.
 */
package app.device.name;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.text.StringsKt;

public final class NameTextWatcher implements TextWatcher {
    public final BluetoothNameDialog dialog;

    public NameTextWatcher(BluetoothNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            StringsKt.trim(s).length();
        }
        // Also fires for the programmatic append of the original name in the dialog constructor.
        BluetoothNameDialog.updateConfirmState(dialog);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
