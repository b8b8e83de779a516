package views;

import android.view.View;

import com.garlavio.ui.style.BackgroundStyle;
import com.garlavio.ui.style.Drawables;

/**
 * The app's view helpers: dp conversion and the YY layouts' styled background. (Child-view lookups
 * are androidx.viewbinding.ViewBindings.findChildViewById.)
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** {@code dp} in pixels at the density of {@code view}'s display, rounded to the nearest pixel. */
    public static int dpToPx(int dp, View view) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Sets the drawable built from {@code style} as the view's background. */
    public static void applyBackground(View view, BackgroundStyle style) {
        view.setBackground(Drawables.toDrawable(style.toDrawableStyle()));
    }
}
