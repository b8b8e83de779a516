package com.garlavio.ui.views;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows a YYEditLayout's clear icon while its field holds text, and hides it (keeping its space,
 * INVISIBLE) when the field is empty.
 */
public final class EditTextWatcher implements TextWatcher {
    public final YYEditLayout layout;

    public EditTextWatcher(YYEditLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Without a clear icon the watcher does nothing.
        if (layout.clearIconView != null) {
            // INVISIBLE rather than GONE, so the field's width does not jump when the first
            // character is typed or the last one is deleted.
            layout.clearIconView.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
