package views;

import android.app.Application;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quarolio.nativelib.JaltavikConfigT;

import com.garlavio.ui.style.BackgroundStyle;
import com.garlavio.ui.style.Drawables;

/**
 * The app's view helpers: dp conversion and the YY layouts' styled background. (Child-view lookups
 * are androidx.viewbinding.ViewBindings.findChildViewById.)
 */
public final class ViewFinder {
    /** The application, set by DonnerApplication (and UtilsStartupInitializer) at start. */
    public static Application application;

    private ViewFinder() {
    }

    /** {@code dp} in pixels at the display's density, rounded to the nearest pixel. */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** {@code dp} in pixels at the display's density, unrounded (stroke widths). */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** The names the pages call {@link #dpToPx(int)} by. */
    public static int dp(int dp) {
        return dpToPx(dp);
    }

    public static int toDp(int dp) {
        return dpToPx(dp);
    }

    /**
     * The function bound to gesture key {@code key} (its 1-based position in the earbuds'
     * currentKeyUI, as GestureSetActivity reads it); 0 when the key is past the array.
     */
    public static int action(JaltavikConfigT config, int key) {
        byte[] keys = config.currentKeyUI;
        return key >= 1 && key <= keys.length ? keys[key - 1] : 0;
    }

    /** Drops what a destroyed fragment's views still hold; the app keeps nothing per fragment. */
    public static void releaseFragment(Fragment fragment) {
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
