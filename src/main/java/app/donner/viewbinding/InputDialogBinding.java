/*
 * Holds the views of a dialog with one text field and two buttons, as handed in by the caller;
 * variant is stored exactly as given and nothing in this class reads it.
 */
package app.donner.viewbinding;

import android.widget.EditText;
import android.widget.FrameLayout;

import com.garlavio.ui.views.YYButton;

public final class InputDialogBinding {

    public final EditText inputField;
    public final int variant;

    public final YYButton cancelButton;

    public final YYButton confirmButton;
    public final FrameLayout root;

    public InputDialogBinding(FrameLayout frameLayout, EditText editText, YYButton yYButton, YYButton yYButton2, int variant) {
        this.variant = variant;
        this.root = frameLayout;
        this.inputField = editText;
        this.cancelButton = yYButton;
        this.confirmButton = yYButton2;
    }
}
