package app.donner.viewbinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.garlavio.ui.views.YYButton;

/**
 * The network-error overlay of the web page (the net_work_error include of fragment_web_view): its
 * message and the try-again button.
 */
public final class NetworkErrorBinding {
    public final FrameLayout root;
    public final TextView title;
    public final YYButton button;

    /**
     * The message TextView comes first, then the try-again button. root is the FrameLayout laid
     * over the web page.
     */
    public NetworkErrorBinding(FrameLayout frameLayout, TextView textView, YYButton yYButton) {
        this.root = frameLayout;
        this.title = textView;
        this.button = yYButton;
    }
}
