package app.donner.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garlavio.control.R;

/**
 * An empty full-screen frame (layout_frame): the content of the connecting pages, whose fragment
 * goes on top of it.
 */
public final class FrameBinding {
    public final FrameLayout root;

    public FrameBinding(FrameLayout frameLayout) {
        this.root = frameLayout;
    }

    public static FrameBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the frame has no layout params until the caller adds it to a
        // container.
        View view = inflater.inflate(R.layout.layout_frame, null, false);
        return new FrameBinding((FrameLayout) view);
    }
}
