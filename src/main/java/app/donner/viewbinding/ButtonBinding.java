/*
 * Holds a root ConstraintLayout, a YYButton and three untyped slots, plus a kind tag recording
 * which layout variant filled them; the constructor only stores its arguments.
 */
package app.donner.viewbinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garlavio.ui.views.YYButton;

public final class ButtonBinding {
    public final int kind;
    public final ConstraintLayout root;
    public final YYButton button;
    public final Object first;
    public final Object second;
    public final Object third;

    public ButtonBinding(ConstraintLayout constraintLayout, YYButton yYButton, Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.root = constraintLayout;
        this.button = yYButton;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }
}
