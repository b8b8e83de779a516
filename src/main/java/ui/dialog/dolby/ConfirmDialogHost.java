/*
 * Builds a dialog that back presses and outside taps cannot close. The constructor inflates the
 * layout, binds its four views or throws naming the first missing one, and wires the confirm
 * button and check row to one shared flag and the callback. show then sizes the window to 288 dp
 * wide and wrap-content high, with a transparent background.
 */
package ui.dialog.dolby;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.clicks.DialogClickListener;
import app.donner.viewbinding.DialogDolbyDisableTipsBinding;
import app.user.ui.MultiClickListener;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref;

import com.garlavio.control.R;

import androidx.viewbinding.ViewBindings;
import views.ViewFinder;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialogHost extends Dialog {
    /**
     * Always 0: assigned once in the static initializer and never reassigned, being final.
     */
    public static final int initialCheckState;
    /**
     * Assigned only once all four view lookups in the constructor succeed.
     */
    public DialogDolbyDisableTipsBinding binding;

    static {
        initialCheckState = 0;
    }

    public ConfirmDialogHost(Context context, Function1 callback) {
        super(context, R.style.DonnerDialog);
        // Fails with an exception on a null callback before any view is inflated.
        Intrinsics.checkNotNullParameter(callback, "callback");
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_dolby_disable_tips, null, false);
        // Id of the view being looked up, reported if it is missing from the layout
        int missingId = R.id.check_view;
        // Each successful lookup moves missingId on to the next id, so a null result leaves it
        // naming the view that was not found.
        AppCompatImageView checkView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.check_view);
        if (checkView != null) {
            missingId = R.id.check_view_layout;
            LinearLayout checkViewLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.check_view_layout);
            if (checkViewLayout != null) {
                missingId = R.id.position_button;
                TextView positionButton = (TextView) ViewBindings.findChildViewById(view, R.id.position_button);
                if (positionButton != null) {
                    missingId = R.id.text;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text);
                    if (textView != null) {
                        this.binding = new DialogDolbyDisableTipsBinding((FrameLayout) view, checkView, checkViewLayout, positionButton, textView);
                        // Together these keep back presses and taps outside the window from
                        // closing the dialog.
                        setCancelable(false);
                        setCanceledOnTouchOutside(false);
                        setContentView((FrameLayout) this.binding.root);
                        // One Ref.BooleanRef instance is shared by the check row and the confirm button, so
                        // both act on the same state.
                        Ref.BooleanRef checkState = new Ref.BooleanRef();
                        ((TextView) this.binding.positionButton).setOnClickListener(new DialogClickListener(callback, checkState, this));
                        ((LinearLayout) this.binding.checkViewLayout).setOnClickListener(new MultiClickListener(checkState, this, 3));
                        // The shared flag starts false, as a new Ref.BooleanRef holds false;
                        // returning here is the only way past the exception below.
                        return;
                    }
                }
            }
        }
        // getResourceName gives the missing id in package:type/entry form for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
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
                attributes.width = ViewFinder.dpToPx(288);
                // Height -2 is WindowManager.LayoutParams.WRAP_CONTENT; the width is 288 dp
                // converted to pixels.
                attributes.height = -2;
                Window currentWindow = getWindow();
                if (currentWindow != null) {
                    currentWindow.setAttributes(attributes);
                }
            }
        }
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        }
    }
}
