package app.donner.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.garlavio.base.view.CircleImageView;
import com.garlavio.ui.views.YYButton;

/**
 * The connect-failed panel of the connecting page (connect_failed_view in fragment_connetcting):
 * the device picture and animation, the message, the retry and help buttons and two divider
 * lines.
 */
public final class ConnectFailedViewBinding {
    public final FrameLayout root;
    public final YYButton action;
    public final LottieAnimationView aminView;
    public final TextView content;
    public final CircleImageView deviceImage;
    public final YYButton help;
    public final TextView title;
    public final View vD1;
    public final View vD2;

    /**
     * Arguments are positional. The first YYButton is action and the second is help. The first
     * TextView is content and the second is title. There is no getRoot, so callers read root
     * directly.
     */
    public ConnectFailedViewBinding(FrameLayout frameLayout, YYButton yYButton, LottieAnimationView lottieAnimationView, TextView textView, CircleImageView circleImageView, YYButton yYButton2, TextView textView2, View view, View view2) {
        this.root = frameLayout;
        this.action = yYButton;
        this.aminView = lottieAnimationView;
        this.content = textView;
        this.deviceImage = circleImageView;
        this.help = yYButton2;
        this.title = textView2;
        this.vD1 = view;
        this.vD2 = view2;
    }
}
