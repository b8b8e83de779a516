package com.garlavio.about;

import android.view.View;

/**
 * Long press on the About page's title-bar icon. What the first commit hung on it (probably a
 * developer entry) is not in the tree, so it does nothing and leaves the press unconsumed.
 */
public final class ViewLongClickListener implements View.OnLongClickListener {
    public final AboutActivity activity;

    public ViewLongClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Returning false lets the view fall back to its context menu, if it has one.
        return false;
    }
}
