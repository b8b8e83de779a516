/*
 * Builds the app's confirm dialog in code: a header row holding a centred title and an end-aligned
 * close icon, a message, and a row of negative and positive buttons. The title, close icon and
 * negative button start hidden, so a plain dialog shows only the message and an OK button. Setters
 * show or fill those parts after construction. Several setters are aliases that write the same
 * view or field, so the last call wins.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clicks.ViewClickRouter;
import app.jaltavik.ui.ViewClickListener;

import com.garlavio.control.R;

/**
 * The app's confirm dialog: optional title and close icon, a message, a negative and a positive
 * button. The buttons only call the listeners (through the click dispatchers, kinds 3 and 4);
 * the listeners close the dialog themselves.
 */
public final class CommonDialog extends Dialog {
    /**
     * Positive button's listener; setConfirmListener and setPositiveListener both write it, so the
     * later call replaces the earlier.
     */
    public ConfirmListener listener;
    /**
     * Negative button's listener, written by setCancelListener or setNegativeListener. It is not
     * the Dialog's own cancel callback: the close icon calls Dialog.cancel() and does not use this
     * field.
     */
    public OnCancelListener cancelListener;
    /** The flag given with the negative button's text, kept as given. */
    public boolean negativeFlag;

    public final TextView titleView;
    public final TextView messageView;
    public final TextView negativeButton;
    public final TextView positiveButton;
    public final ImageView closeView;

    public CommonDialog(Context context) {
        super(context, R.style.DonnerDialog);
        // A 20dp gap, used both as the root padding and as the message's top and bottom padding;
        // at density 2.75 it is Math.round(55.0) = 55px.
        int pad = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(context.getColor(R.color.white));
        root.setPadding(pad, pad, pad, pad);

        FrameLayout header = new FrameLayout(context);
        titleView = new TextView(context);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The title spans the whole header so it
        // stays centred, and the close icon overlays its end.
        header.addView(titleView, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
        closeView = new ImageView(context);
        closeView.setImageResource(R.drawable.ic_clear);
        closeView.setVisibility(View.GONE);
        closeView.setOnClickListener(v -> cancel());
        header.addView(closeView, new FrameLayout.LayoutParams(dp(context, 24), dp(context, 24), Gravity.END | Gravity.CENTER_VERTICAL));
        root.addView(header, new LinearLayout.LayoutParams(-1, -2));

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, pad, 0, pad);
        root.addView(messageView, new LinearLayout.LayoutParams(-1, -2));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = new TextView(context);
        negativeButton.setGravity(Gravity.CENTER);
        negativeButton.setVisibility(View.GONE);
        negativeButton.setOnClickListener(new ViewClickListener(this, 3));
        // Width 0 with weight 1 gives each button half the row. While the negative button is GONE,
        // its weight is ignored and the positive button fills the whole row.
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, dp(context, 44), 1f));
        positiveButton = new TextView(context);
        positiveButton.setGravity(Gravity.CENTER);
        positiveButton.setText(R.string.ok);
        positiveButton.setTextColor(context.getColor(R.color.theme1));
        positiveButton.setOnClickListener(new ViewClickRouter(this, 4));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, dp(context, 44), 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(-1, -2));

        setContentView(root);
    }

    /**
     * Rounds dp to whole pixels; for example, 24dp at density 2.625 is 63px.
     */
    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    public void setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Setting the text also shows the title; a later setTitleVisible(false) hides it again.
     */
    public void setTitleText(int resId) {
        titleView.setText(resId);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setTitleRes(int resId) {
        setTitleText(resId);
    }

    public void setMessage(int resId) {
        messageView.setText(resId);
    }

    public void setMessageRes(int resId) {
        setMessage(resId);
    }

    public void setContent(int resId) {
        setMessage(resId);
    }

    /**
     * Showing the negative button turns the one-button dialog into two equal buttons.
     */
    public void setNegativeButton(int resId, boolean flag) {
        negativeButton.setText(resId);
        negativeButton.setVisibility(View.VISIBLE);
        negativeFlag = flag;
    }

    public void setNegativeText(int resId, boolean flag) {
        setNegativeButton(resId, flag);
    }

    /** Shows the close icon in the title row, which cancels the dialog. */
    public void setCloseable(boolean closeable) {
        closeView.setVisibility(closeable ? View.VISIBLE : View.GONE);
    }

    /**
     * Lets a touch outside the window cancel the dialog, in the same way as the close icon.
     */
    public void setCancelOutside(boolean cancelOutside) {
        setCanceledOnTouchOutside(cancelOutside);
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setPositiveListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setNegativeListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /** Called by the positive button. */
    public interface ConfirmListener {
        void onConfirm(CommonDialog dialog);
    }

    /** Called by the negative button. */
    public interface OnCancelListener {
        void onCancel(CommonDialog dialog);
    }
}
