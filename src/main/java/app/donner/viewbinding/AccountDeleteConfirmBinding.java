package app.donner.viewbinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garlavio.ui.views.YYButton;

/**
 * Delete-account confirmation page (activity_account_delete_confirm): the message, the confirm
 * button and the title bar. kind is the layout variant the caller passes (2 here).
 */
public final class AccountDeleteConfirmBinding {
    /**
     * Stored as given; nothing here checks or uses its value.
     */
    public final int kind;
    public final ConstraintLayout root;
    public final TextView centerLine;
    public final YYButton confirmButton;
    public final TitleBinding title;

    /**
     * kind is the last argument although it is the first field.
     */
    public AccountDeleteConfirmBinding(ConstraintLayout constraintLayout, TextView centerLine, YYButton confirmButton, TitleBinding title, int kind) {
        this.kind = kind;
        this.root = constraintLayout;
        this.centerLine = centerLine;
        this.confirmButton = confirmButton;
        this.title = title;
    }

    public final ConstraintLayout getRoot() {
        return this.root;
    }
}
