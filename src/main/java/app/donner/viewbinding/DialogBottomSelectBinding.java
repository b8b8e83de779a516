/*
 * Holds the bottom select dialog's root FrameLayout and its RecyclerView, both passed in already
 * found; it looks nothing up and has no getRoot method.
 */
package app.donner.viewbinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Bottom select dialog (dialog_bottom_select): the list of choices.
 */
public final class DialogBottomSelectBinding {
    public final FrameLayout root;
    public final RecyclerView list;

    public DialogBottomSelectBinding(FrameLayout frameLayout, RecyclerView recyclerView) {
        this.root = frameLayout;
        this.list = recyclerView;
    }
}
