/*
 * Builds a dialog that the back key and outside touches cannot cancel, from a layout that must
 * hold three text views, and wraps them in a ContainerBinding. The binding's first view gets a
 * ViewClickListener of kind 0, which cancels the dialog. Each call to show() then sizes the window
 * to a fixed width with wrapping height and gives it a transparent background.
 */
package app.clicks;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.donner.viewbinding.ContainerBinding;

import com.garlavio.control.R;

import androidx.viewbinding.ViewBindings;
import views.ViewFinder;

public final class UnusefulDialog extends Dialog {
    /**
     * Assigned in the constructor only after all three child views are found. Otherwise the
     * constructor throws before it is set.
     */
    public ContainerBinding binding;

    public UnusefulDialog(Context context) {
        super(context, R.style.DonnerDialog);
        // The layout is inflated with a null parent, so layout attributes on its root are not
        // applied. This is why show() sets the window size itself.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_jaltavik_unuseful, null, false);
        TextView view2 = (TextView) ViewBindings.findChildViewById(view, R.id.name_edit);
        // The three lookups are nested, so the first missing ID stops construction with a
        // NullPointerException naming that resource.
        if (view2 != null) {
            TextView view3 = (TextView) ViewBindings.findChildViewById(view, R.id.position_button);
            if (view3 != null) {
                TextView view4 = (TextView) ViewBindings.findChildViewById(view, R.id.text);
                if (view4 != null) {
                    ContainerBinding _trackingState = new ContainerBinding((FrameLayout) view, view2, view3, view4);
                    this.binding = _trackingState;
                    // With both cancel paths off, the dialog is closed by code such as the kind 0
                    // listener.
                    setCancelable(false);
                    setCanceledOnTouchOutside(false);
                    setContentView((FrameLayout) this.binding.root);
                    TextView textView = (TextView) this.binding.first;
                    // Kind 0 makes ViewClickListener cast its target back to this class and call
                    // cancel().
                    textView.setOnClickListener(new ViewClickListener(this, 0));
                    return;
                }
                String resourceName = view.getResources().getResourceName(R.id.text);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            String resourceName = view.getResources().getResourceName(R.id.position_button);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        String resourceName = view.getResources().getResourceName(R.id.name_edit);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // android.app.Dialog
    public final void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.width = ViewFinder.dp(288);
                // -2 is WindowManager.LayoutParams.WRAP_CONTENT, so the height follows the content
                // while the width stays fixed.
                attributes.height = -2;
                Window window3 = getWindow();
                if (window3 != null) {
                    window3.setAttributes(attributes);
                }
            }
        }
        Window window4 = getWindow();
        if (window4 != null) {
            window4.setBackgroundDrawableResource(R.color.transparent);
        }
    }
}
