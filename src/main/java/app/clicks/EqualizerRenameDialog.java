/*
 * Builds a rename dialog that back presses and outside taps cannot close. The constructor inflates
 * the layout and binds its four views, or throws naming the first missing one. It then wires a
 * NameTextWatcher to the field, sends confirm clicks to a DialogClickListener holding the activity
 * and callback, and sends negative clicks to a ViewClickRouter. Finally it prefills the original
 * name with the cursor after it and opens the keyboard. dismiss hides the keyboard before closing,
 * and show sizes and clears the window after it appears.
 */
package app.clicks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.donner.viewbinding.DeviceNotFoundBinding;

import kotlin.jvm.functions.Function1;

import com.garlavio.control.R;
import com.garlavio.ui.views.YYButton;

import keyboard.TextViewUtils;

import androidx.viewbinding.ViewBindings;
import views.ViewFinder;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Name-edit dialog. Confirm is enabled only when the entered text, trimmed, is non-empty and
 * differs from the trimmed original name.
 */
@SuppressLint("MissingPermission")
public final class EqualizerRenameDialog extends Dialog {
    /**
     * Assigned only once every view lookup in the constructor succeeds; dismiss and
     * refreshConfirmButton read it without a null check.
     */
    public DeviceNotFoundBinding binding;
    public final String originalName;

    public EqualizerRenameDialog(Activity activity, String name, Function1 callback) {
        super(activity, R.style.DonnerDialog);
        this.originalName = name;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_eq_name_edit, null, false);
        // Id of the view being looked up, reported if it is missing from the layout
        int missingId = R.id.name_edit;
        EditText nameEdit = (EditText) ViewBindings.findChildViewById(view, R.id.name_edit);
        if (nameEdit != null) {
            // Each successful lookup moves missingId on to the next id, so the first null view
            // stops the chain with missingId still naming it.
            missingId = R.id.negative_button;
            YYButton negativeButton = (YYButton) ViewBindings.findChildViewById(view, R.id.negative_button);
            if (negativeButton != null) {
                missingId = R.id.position_button;
                YYButton positionButton = (YYButton) ViewBindings.findChildViewById(view, R.id.position_button);
                if (positionButton != null) {
                    missingId = R.id.text;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text);
                    if (textView != null) {
                        this.binding = new DeviceNotFoundBinding((FrameLayout) view, nameEdit, negativeButton, positionButton, textView);
                        // Together these keep back presses and taps outside the window from
                        // closing the dialog.
                        setCancelable(false);
                        setCanceledOnTouchOutside(false);
                        setContentView((FrameLayout) this.binding.root);
                        ((EditText) this.binding.nameEdit).addTextChangedListener(new NameTextWatcher(this));
                        ((YYButton) this.binding.positionButton).setOnClickListener(new DialogClickListener(this, activity, callback, 0));
                        ((YYButton) this.binding.negativeButton).setOnClickListener(new ViewClickRouter(this, 0));
                        ((EditText) this.binding.nameEdit).getText().append(name);
                        ((EditText) this.binding.nameEdit).setSelection(name.length());
                        ((EditText) this.binding.nameEdit).requestFocus();
                        // The watcher was registered before the name was appended, so it has
                        // already been notified of that prefill; the field then has focus, and the
                        // keyboard is shown for it.
                        EditText editText = (EditText) this.binding.nameEdit;
                        Intrinsics.checkNotNullExpressionValue(editText, "binding.nameEdit");
                        TextViewUtils.showKeyboard(editText);
                        // Returning here is the only way past the exception below, which is
                        // reached only when some lookup came back null.
                        return;
                    }
                }
            }
        }
        // getResourceName gives the id in package:type/entry form for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Static helper taking the dialog, reading its binding and originalName. Example: originalName
     * " Bass " and field "Bass" trim to equal strings, so confirm is disabled. A field of "   "
     * trims to empty, so hasText is false and confirm is again disabled. A field of "Treble"
     * enables confirm at alpha 1.0; every disabled case uses alpha 0.5.
     */
    public static final void refreshConfirmButton(EqualizerRenameDialog equalizerRenameDialog) {
        boolean hasText = true;
        boolean enabled;
        DeviceNotFoundBinding deviceNotFoundBinding = equalizerRenameDialog.binding;
        String text = StringsKt.trim(((EditText) deviceNotFoundBinding.nameEdit).getText().toString()).toString();
        if (!(text.length() > 0)) {
            hasText = false;
        }
        // The equality test wins over hasText, so text matching the trimmed original disables
        // confirm even though it is non-empty.
        if (Intrinsics.areEqual(StringsKt.trim(equalizerRenameDialog.originalName).toString(), text)) {
            enabled = false;
        } else {
            enabled = hasText;
        }
        ((YYButton) deviceNotFoundBinding.positionButton).setAlpha(enabled ? 1.0f : 0.5f);
        ((YYButton) deviceNotFoundBinding.positionButton).setEnabled(enabled);
    }

    @Override // android.app.Dialog
    public final void dismiss() {
        // The keyboard is hidden through the edit field before super.dismiss removes the window.
        EditText editText = (EditText) this.binding.nameEdit;
        Intrinsics.checkNotNullExpressionValue(editText, "binding.nameEdit");
        TextViewUtils.hideKeyboard(editText);
        super.dismiss();
    }

    @Override // android.app.Dialog
    public final void show() {
        // Window attributes are read and changed only after super.show, each getWindow result
        // being null-checked before use.
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // 288 dp is converted to pixels for the width; height -2 is
                // WindowManager.LayoutParams.WRAP_CONTENT.
                attributes.width = ViewFinder.dpToPx(288);
                attributes.height = -2;
                Window currentWindow = getWindow();
                if (currentWindow != null) {
                    currentWindow.setAttributes(attributes);
                }
            }
        }
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // Replaces the dialog window's default background with a transparent color, so only
            // the inflated layout is drawn.
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        }
    }
}
