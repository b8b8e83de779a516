/*
 * Stores the add-password page's views once through the constructor and returns the top layout
 * from getRoot. It looks nothing up, so callers pass in views they have already found; both input
 * rows arrive as EditItemBinding objects.
 */
package app.donner.viewbinding;

import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garlavio.ui.views.YYButton;

/**
 * Add-password page (activity_add_password): the new-password and retype items, the title bar
 * and the update button.
 */
public final class AddPasswordBinding {
    public final ConstraintLayout root;
    public final Space base;
    /**
     * confirmInput and passwordInput share one binding type, so only the constructor's parameter
     * order tells them apart.
     */
    public final EditItemBinding confirmInput;
    public final EditItemBinding passwordInput;
    public final TitleBinding title;
    public final YYButton updatePassword;

    public AddPasswordBinding(ConstraintLayout root, Space base, EditItemBinding confirmInput, EditItemBinding passwordInput, TitleBinding title, YYButton updatePassword) {
        this.root = root;
        this.base = base;
        this.confirmInput = confirmInput;
        this.passwordInput = passwordInput;
        this.title = title;
        this.updatePassword = updatePassword;
    }

    public final ConstraintLayout getRoot() {
        return this.root;
    }
}
