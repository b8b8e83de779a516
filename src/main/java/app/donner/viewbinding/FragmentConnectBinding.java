/*
 * Holds the views of the connecting page once they have been found, so callers reach each part by
 * field instead of by id lookup. The connecting state, the connected state and the failed panel
 * are each held as a separate container, and connectFailedView and title are bindings of included
 * layouts rather than single views.
 */
package app.donner.viewbinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.garlavio.base.view.CircleImageView;
import com.garlavio.ui.views.YYButton;

/**
 * Connecting page (fragment_connetcting): the connecting view (device picture, animation, help
 * button), the connected view with its animation, the connect-failed panel and the title bar.
 */
public final class FragmentConnectBinding {
    public final ConstraintLayout root;
    public final ConnectFailedViewBinding connectFailedView;
    public final LottieAnimationView connectedAnimView;
    public final ConstraintLayout connectedView;
    public final LottieAnimationView connectingAnimView;
    public final CircleImageView connectingDeviceImage;
    public final YYButton connectingHelp;
    public final ConstraintLayout connectingView;
    public final TitleBinding title;

    /**
     * Arguments go to fields by position alone, in field order; the two LottieAnimationView and
     * three ConstraintLayout arguments are told apart only by where they stand, so a swapped pair
     * still compiles and wires the wrong view.
     */
    public FragmentConnectBinding(ConstraintLayout constraintLayout, ConnectFailedViewBinding connectFailedViewBinding, LottieAnimationView lottieAnimationView, ConstraintLayout constraintLayout2, LottieAnimationView lottieAnimationView2, CircleImageView circleImageView, YYButton yYButton, ConstraintLayout constraintLayout3, TitleBinding titleBinding) {
        this.root = constraintLayout;
        this.connectFailedView = connectFailedViewBinding;
        this.connectedAnimView = lottieAnimationView;
        this.connectedView = constraintLayout2;
        this.connectingAnimView = lottieAnimationView2;
        this.connectingDeviceImage = circleImageView;
        this.connectingHelp = yYButton;
        this.connectingView = constraintLayout3;
        this.title = titleBinding;
    }
}
