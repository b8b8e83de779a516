/*
 * Holds the scan page's views, handed in by the constructor in parameter order. emptyLayout is the
 * shared four-view holder, so its views are reached as untyped fields that must be cast.
 */
package app.donner.viewbinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Device scan page (activity_device_scan): the scan animation and its text, the list of devices
 * found, the empty layout (kind 4 of ActivityGestureSetBinding), the manual-add list, the
 * not-found container and the title bar.
 */
public final class ActivityDeviceScanBinding {
    public final ConstraintLayout root;
    public final NestedScrollView deviceLayout;
    public final RecyclerView deviceList;
    /**
     * Built with kind 4, which fills only action, content, image and title; its other named fields
     * are null.
     */
    public final ActivityGestureSetBinding emptyLayout;
    public final RecyclerView manuallyList;
    public final FrameLayout notFoundLayout;
    public final TextView scanAgain;
    public final LottieAnimationView scanView;
    public final TextView scanningText;
    public final TitleBinding title;

    /**
     * Arguments are positional, and two types repeat. The first RecyclerView becomes deviceList
     * and the second manuallyList, and the first TextView becomes scanAgain and the second
     * scanningText, so swapping either pair still compiles.
     */
    public ActivityDeviceScanBinding(ConstraintLayout constraintLayout, NestedScrollView nestedScrollView, RecyclerView recyclerView, ActivityGestureSetBinding activityGestureSetBinding, RecyclerView recyclerView2, FrameLayout frameLayout, TextView textView, LottieAnimationView lottieAnimationView, TextView textView2, TitleBinding titleBinding) {
        this.root = constraintLayout;
        this.deviceLayout = nestedScrollView;
        this.deviceList = recyclerView;
        this.emptyLayout = activityGestureSetBinding;
        this.manuallyList = recyclerView2;
        this.notFoundLayout = frameLayout;
        this.scanAgain = textView;
        this.scanView = lottieAnimationView;
        this.scanningText = textView2;
        this.title = titleBinding;
    }
}
