/*
 * Holds a container root, three untyped slots and a kind tag. getRoot returns root for every kind
 * but casts it to ConstraintLayout for kind 0, so a kind-0 instance built around another ViewGroup
 * type throws ClassCastException there.
 */
package app.donner.viewbinding;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContainerBinding {
    public final int kind;
    public final ViewGroup root;
    public final Object first;
    public final Object second;
    public final Object third;

    public ContainerBinding(ViewGroup root, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    
    /**
     * The root as its layout has it: a ConstraintLayout for kind 0, a FrameLayout for kind 2.
     */
    public final ViewGroup getRoot() {
      switch (this.kind) {
        case 0: return (ConstraintLayout) root;
        default: return root;
      }
    }

    /**
     * Fixed kind 2 shape: the first TextView argument goes to third and the next two to first and
     * second, so slot order differs from parameter order.
     */
    public ContainerBinding(FrameLayout frameLayout, TextView textView, TextView textView2, TextView textView3) {
        this.kind = 2;
        this.root = frameLayout;
        this.third = textView;
        this.first = textView2;
        this.second = textView3;
    }
}
