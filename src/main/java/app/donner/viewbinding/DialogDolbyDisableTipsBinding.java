package app.donner.viewbinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Dolby tip dialog (dialog_dolby_disable_tips): the tip text, the "don't show again" row with its
 * check icon, and the confirm button.
 */
public final class DialogDolbyDisableTipsBinding {
    public final FrameLayout root;
    public final AppCompatImageView checkView;
    public final LinearLayout checkViewLayout;
    public final TextView positionButton;
    public final TextView text;

    /**
     * The views are stored as given, without checks. positionButton is a TextView here, not a
     * YYButton. There is no getRoot, so callers read root directly.
     */
    public DialogDolbyDisableTipsBinding(FrameLayout frameLayout, AppCompatImageView checkView, LinearLayout checkViewLayout, TextView positionButton, TextView text) {
        this.root = frameLayout;
        this.checkView = checkView;
        this.checkViewLayout = checkViewLayout;
        this.positionButton = positionButton;
        this.text = text;
    }
}
