/*
 * Shows a dialog for editing a device name, pre-filled with the current name, that cannot be
 * closed by back press or an outside tap. The constructor inflates the layout and checks the
 * required child views in a fixed order. It then builds the binding and wires three listeners.
 * ConfirmClickListener validates the name and passes it on, the cancel button has its own
 * listener, and NameTextWatcher calls updateConfirmState on every edit. The soft keyboard is shown
 * at construction and hidden in dismiss. show resizes the window only after the superclass has
 * shown it.
 */
package app.device.name;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function1;

import app.clicks.ViewClickListener;
import app.donner.viewbinding.InputDialogBinding;

import com.garlavio.control.R;
import com.garlavio.ui.views.YYButton;

import keyboard.TextViewUtils;

import androidx.viewbinding.ViewBindings;
import views.ViewFinder;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * 负责编辑设备名称的弹窗
 */
@SuppressLint({"MissingPermission"})
public final class BluetoothNameDialog extends Dialog {
    public static final int INITIAL_VALUE;
    // Read by ConfirmClickListener; mode 1 tightens the name limit from 31 to 24 UTF-8 bytes.
    public final int mode;
    // Used both to pre-fill the field and as the baseline for enabling confirm; it must be
    // non-null, since its length sets the cursor position.
    public final String originalName;
    // Assigned once in the constructor and read by dismiss, updateConfirmState and both listeners.
    public InputDialogBinding binding;

    public BluetoothNameDialog(Activity activity, int mode, String originalName, Function1 callback) {
        super(activity, R.style.DonnerDialog);
        this.mode = mode;
        this.originalName = originalName;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_device_name_edit, null, false);
        // 依次查找必需的子视图，缺失时报告对应的ID
        int missingId = R.id.name_edit;
        EditText nameEdit = (EditText) ViewBindings.findChildViewById(view, R.id.name_edit);
        if (nameEdit != null) {
            missingId = R.id.negative_button;
            YYButton negativeButton = (YYButton) ViewBindings.findChildViewById(view, R.id.negative_button);
            if (negativeButton != null) {
                missingId = R.id.position_button;
                YYButton positionButton = (YYButton) ViewBindings.findChildViewById(view, R.id.position_button);
                if (positionButton != null) {
                    missingId = R.id.text;
                    // This view is only checked for presence and is not kept in the binding.
                    if (ViewBindings.findChildViewById(view, R.id.text) != null) {
                        this.binding = new InputDialogBinding((FrameLayout) view, nameEdit, negativeButton, positionButton, 0);
                        this.setCancelable(false);
                        this.setCanceledOnTouchOutside(false);
                        InputDialogBinding binding = this.binding;
                        FrameLayout root;
                        switch (binding.variant) {
                            case 0:
                                root = binding.root;
                                break;
                            default:
                                root = binding.root;
                                break;
                        }
                        this.setContentView(root);
                        this.binding.confirmButton.setOnClickListener(new ConfirmClickListener(this, activity, callback));
                        this.binding.cancelButton.setOnClickListener(new ViewClickListener(this, 6));
                        // The watcher is added before the original name is appended. The append
                        // therefore triggers updateConfirmState, and because the text equals the
                        // original, confirm starts disabled at alpha 0.5.
                        this.binding.inputField.addTextChangedListener(new NameTextWatcher(this));
                        this.binding.inputField.getText().append(originalName);
                        // Puts the cursor after the pre-filled name.
                        this.binding.inputField.setSelection(originalName.length());
                        this.binding.inputField.requestFocus();
                        EditText editText = this.binding.inputField;
                        Intrinsics.checkNotNullExpressionValue(editText, "binding.nameEdit");
                        TextViewUtils.showKeyboard(editText);
                        return;
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void dismiss() {
        // Hides the keyboard on every close, including cancel(), which dismisses through this
        // method.
        EditText editText = this.binding.inputField;
        Intrinsics.checkNotNullExpressionValue(editText, "binding.nameEdit");
        TextViewUtils.hideKeyboard(editText);
        super.dismiss();
    }

    @Override
    public final void show() {
        // Window attributes are changed after super.show(); the width is 288 dp converted to
        // pixels, and -2 is WRAP_CONTENT for the height.
        super.show();
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.width = ViewFinder.dp(288);
                attributes.height = -2;
                Window currentWindow = this.getWindow();
                if (currentWindow != null) {
                    currentWindow.setAttributes(attributes);
                }
            }
        }
        Window backgroundWindow = this.getWindow();
        if (backgroundWindow != null) {
            // Replaces the window's default background with a transparent color.
            backgroundWindow.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    static {
        INITIAL_VALUE = 0;
    }

    // Confirm is enabled only when the trimmed text is non-empty and differs from the trimmed
    // original. For example, with original "Speaker", the text " Speaker " is disabled (alpha
    // 0.5), "Speaker2" is enabled (alpha 1.0), and "   " is disabled.
    public static final void updateConfirmState(final BluetoothNameDialog dialog) {
        String confirmText = StringsKt.trim(dialog.binding.inputField.getText().toString()).toString();
        boolean confirmEnable = confirmText.length() > 0 && !Intrinsics.areEqual(StringsKt.trim(dialog.originalName).toString(), confirmText);
        dialog.binding.confirmButton.setAlpha(confirmEnable ? 1.0F : 0.5F);
        dialog.binding.confirmButton.setEnabled(confirmEnable);
    }
}
