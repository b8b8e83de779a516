package app.donner.viewbinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * Earbuds gesture page (activity_gesture): the tabs of the tap kinds, the left and right earbud
 * rows with the action each one is set to, the reset button and the title bar.
 */
public final class ActivityGestureBinding {
    public final ConstraintLayout root;
    public final TextView leftGestureValue;
    public final ConstraintLayout leftLayout;
    public final TextView reset;
    public final TextView rightGestureValue;
    public final ConstraintLayout rightLayout;
    public final TabLayout tabs;
    public final VerifyCodeBinding2 title;

    /**
     * Three ConstraintLayouts and three TextViews go by position: root, left row, right row; left
     * value, reset, right value.
     */
    public ActivityGestureBinding(ConstraintLayout constraintLayout, TextView textView, ConstraintLayout constraintLayout2, TextView textView2, TextView textView3, ConstraintLayout constraintLayout3, TabLayout tabLayout, VerifyCodeBinding2 verifyCodeBinding2) {
        this.root = constraintLayout;
        this.leftGestureValue = textView;
        this.leftLayout = constraintLayout2;
        this.reset = textView2;
        this.rightGestureValue = textView3;
        this.rightLayout = constraintLayout3;
        this.tabs = tabLayout;
        this.title = verifyCodeBinding2;
    }
}
