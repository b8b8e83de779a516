package app.donner.viewbinding;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shared shape for two layouts with an image and a text: the earbuds connect-guide step
 * (fragment_jaltavik_connect_guide: image, tips) and the equalizer list row
 * (layout_item_equalizer: checked_icon, eq_name). first and image hold the image, second and tips
 * the text.
 */
public final class ConnectGuideBinding {
    public final ViewGroup root;
    public final Object first;
    public final Object second;
    public final AppCompatImageView image;
    public final TextView tips;

    /**
     * The image and the text are each stored twice. first and image are the same instance, as are
     * second and tips. first and second are typed Object, so readers of those names must cast.
     */
    public ConnectGuideBinding(ViewGroup viewGroup, AppCompatImageView appCompatImageView, TextView textView) {
        this.root = viewGroup;
        this.first = appCompatImageView;
        this.second = textView;
        this.image = appCompatImageView;
        this.tips = textView;
    }
}
