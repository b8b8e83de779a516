package app.donner.viewbinding;

import android.widget.EditText;
import android.widget.FrameLayout;

import com.garlavio.ui.views.YYButton;

/**
 * Dialog with an input and two buttons; variant is stored as given and not checked here.
 */
public final class InputDialogBinding {

    public final EditText input;
    public final int variant;

    public final YYButton firstButton;

    public final YYButton secondButton;
    public final FrameLayout root;

    public InputDialogBinding(FrameLayout frameLayout, EditText editText, YYButton yYButton, YYButton yYButton2, int variant) {
        this.variant = variant;
        this.root = frameLayout;
        this.input = editText;
        this.firstButton = yYButton;
        this.secondButton = yYButton2;
    }
}
