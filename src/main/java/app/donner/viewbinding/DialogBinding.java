package app.donner.viewbinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garlavio.ui.views.YYButton;

/**
 * kind selects the slot types: the first constructor sets 2; the second takes any kind from the
 * caller.
 */
public final class DialogBinding {
    public final int kind;
    public final ConstraintLayout root;
    public final YYButton first;
    public final EditItemBinding second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public DialogBinding(
                final ConstraintLayout root,
                final EditItemBinding nickItem,
                final EditItemBinding goalItem,
                final EditItemBinding volumeItem,
                final YYButton confirmButton,
                final VerifyTypeBinding changePswdButton) {
        this.kind = 2;
        this.root = root;
        this.second = nickItem;
        this.third = goalItem;
        this.fourth = volumeItem;
        this.first = confirmButton;
        this.fifth = changePswdButton;
    }

    /**
     * Slot order differs from the other constructor: fourth holds a VerifyCodeBinding2 here.
     */
    public DialogBinding(
                final ConstraintLayout root,
                final YYButton subButton,
                final EditItemBinding nickItem,
                final Object slot0,
                final VerifyCodeBinding2 goalItem,
                final Object layout,
                final int bindingType) {
        this.kind = bindingType;
        this.root = root;
        this.first = subButton;
        this.second = nickItem;
        this.third = slot0;
        this.fourth = goalItem;
        this.fifth = layout;
    }

    
    /**
     * All branches return root; kind does not change the result.
     */
    public final ConstraintLayout getRoot() {
      switch (this.kind) {
        case 1: return root;
        case 0: return root;
        default: return root;
      }
    }
}
