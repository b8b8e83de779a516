package views;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garlavio.control.R;
import com.quarolio.nativelib.JaltavikBalancerT;
import com.quarolio.nativelib.JaltavikConfigT;

import java.util.ArrayList;
import java.util.List;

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
        // System resources give the default display's density, not a context's own; dpToPx(int,
        // View) uses the view's. Adding 0.5 before truncating rounds 10 dp at density 2.625
        // (26.25) to 26 px, while a negative dp truncates toward zero: -10 dp gives -25.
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
        // Like dp, this returns pixels.
        return dpToPx(dp);
    }

    /**
     * The function bound to gesture key {@code key} (its 1-based position in the earbuds'
     * currentKeyUI, as GestureSetActivity reads it); 0 when the key is past the array.
     */
    public static int action(JaltavikConfigT config, int key) {
        byte[] keys = config.currentKeyUI;
        // key 1 reads keys[0]. A key of 0 or below, or one past the length, yields 0, the none
        // entry of GESTURE_NAMES. The byte is signed, so 0x80 comes back as -128.
        return key >= 1 && key <= keys.length ? keys[key - 1] : 0;
    }

    /** The earbuds' built-in equalizer presets, eqType 0 to 5 (6 is a custom curve). */
    private static final int[] EQ_TYPE_NAMES = {R.string.eq_default, R.string.eq_pop, R.string.eq_rock,
            R.string.eq_monitor, R.string.eq_classic, R.string.eq_rap};

    /** The gesture functions 0 to 8 that the earbuds can bind to a key (currentKeyUI values). */
    private static final int[] GESTURE_NAMES = {R.string.gesture_none, R.string.gesture_volume_down,
            R.string.gesture_volume_up, R.string.gesture_next_track, R.string.gesture_previous_track,
            R.string.gesture_play_pause, R.string.gesture_voice_assistant, R.string.gesture_ambient_sound,
            R.string.gesture_game_mode};

    /** The name of built-in preset {@code eqType}; "" for a custom or unknown type. */
    public static String getEqTypeName(Context context, byte eqType) {
        // eqType is signed: 0 to 5 have names, while 6 and negative values give "".
        return eqType >= 0 && eqType < EQ_TYPE_NAMES.length ? context.getString(EQ_TYPE_NAMES[eqType]) : "";
    }

    /** The name of gesture function {@code function}; "" for an unknown one. */
    public static String getGestureName(Context context, int function) {
        // Indexes follow GESTURE_NAMES, so a function added to that array gets its name here too.
        return function >= 0 && function < GESTURE_NAMES.length ? context.getString(GESTURE_NAMES[function]) : "";
    }

    /** The built-in presets in eqType order, each with flat bands: the device applies its own curve. */
    public static List<JaltavikBalancerT> getBalancerList(Context context) {
        List<JaltavikBalancerT> list = new ArrayList<>();
        // One balancer per name, so the list's length and order follow EQ_TYPE_NAMES.
        for (int type = 0; type < EQ_TYPE_NAMES.length; type++) {
            JaltavikBalancerT balancer = new JaltavikBalancerT();
            balancer.eqType = (byte) type;
            list.add(balancer);
        }
        return list;
    }

    /** Drops what a destroyed fragment's views still hold; the app keeps nothing per fragment. */
    public static void releaseFragment(Fragment fragment) {
    }

    /** {@code dp} in pixels at the density of {@code view}'s display, rounded to the nearest pixel. */
    public static int dpToPx(int dp, View view) {
        // The view's resources carry its context's density, which can differ from the system
        // default.
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Sets the drawable built from {@code style} as the view's background. */
    public static void applyBackground(View view, BackgroundStyle style) {
        view.setBackground(Drawables.toDrawable(style.toDrawableStyle()));
    }
}
