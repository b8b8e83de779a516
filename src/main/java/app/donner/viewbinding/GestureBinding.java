package app.donner.viewbinding;

import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * fragment_gesture: the animation of one gesture (view is gesture_anim).
 */
public final class GestureBinding {
    public final LinearLayout root;
    /**
     * The Lottie animation of the gesture; the root LinearLayout only wraps it.
     */
    public final LottieAnimationView view;

    public GestureBinding(LinearLayout root, LottieAnimationView view) {
        this.root = root;
        this.view = view;
    }
}
