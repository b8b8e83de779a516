/*
 * Holds the views of either of two pages in one type; which constructor is called decides which
 * fields are set. root and title are set by both, and each constructor sets its own seven fields
 * and leaves the other page's seven null. Because every page field is typed Object, nothing here
 * looks up views, and callers must know which page they built it for.
 */
package app.donner.viewbinding;

import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garlavio.ui.views.YYButton;

/**
 * Two layouts share this class, one constructor each; the fields of the other layout stay null
 * (callers cast each field to its view type): the change-password page (activity_change_password)
 * and the earbuds settings page (activity_jaltavik_setting). Both have the title bar in title.
 */
public final class JaltavikSettingBinding {
    public final ConstraintLayout root;
    /**
     * A VerifyCodeBinding2 on both pages, though declared as Object.
     */
    public final Object title;
    // activity_change_password
    public final Object base;
    public final Object cancel;
    public final Object confirmPassword;
    public final Object currentPassword;
    public final Object forgetPassword;
    public final Object newPassword;
    public final Object updatePassword;
    // activity_jaltavik_setting
    public final Object centerLine;
    public final Object deviceImage;
    public final Object deviceName;
    public final Object deviceVersion;
    public final Object editName;
    public final Object guideLayout;
    public final Object settingsLayout;

    /** Change-password page. */
    public JaltavikSettingBinding(ConstraintLayout constraintLayout, Space space, YYButton yYButton, EditItemBinding editItemBinding, EditItemBinding editItemBinding2, YYButton yYButton2, EditItemBinding editItemBinding3, VerifyCodeBinding2 verifyCodeBinding2, YYButton yYButton3) {
        // Assignments for the change-password page; this constructor and the other both take nine
        // arguments and are chosen by type, the second argument being a Space here and a
        // ConstraintLayout there.
        this.root = constraintLayout;
        this.base = space;
        this.cancel = yYButton;
        this.confirmPassword = editItemBinding;
        this.currentPassword = editItemBinding2;
        this.forgetPassword = yYButton2;
        this.newPassword = editItemBinding3;
        this.title = verifyCodeBinding2;
        this.updatePassword = yYButton3;
        // The other page's fields are final, so they must be assigned explicitly; null marks them
        // as absent for this page.
        this.centerLine = null;
        this.deviceImage = null;
        this.deviceName = null;
        this.deviceVersion = null;
        this.editName = null;
        this.guideLayout = null;
        this.settingsLayout = null;
    }

    /** Earbuds settings page. */
    public JaltavikSettingBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView, TextView textView, TextView textView2, AppCompatImageView appCompatImageView2, SettingItemBinding settingItemBinding, LinearLayout linearLayout, VerifyCodeBinding2 verifyCodeBinding2) {
        this.root = constraintLayout;
        this.centerLine = constraintLayout2;
        this.deviceImage = appCompatImageView;
        this.deviceName = textView;
        this.deviceVersion = textView2;
        this.editName = appCompatImageView2;
        this.guideLayout = settingItemBinding;
        this.settingsLayout = linearLayout;
        this.title = verifyCodeBinding2;
        // Every change-password field is null on this page, so testing base or cancel for null
        // shows which page a binding holds, provided the constructor got non-null views.
        this.base = null;
        this.cancel = null;
        this.confirmPassword = null;
        this.currentPassword = null;
        this.forgetPassword = null;
        this.newPassword = null;
        this.updatePassword = null;
    }

    public final ConstraintLayout getRoot() {
        return this.root;
    }
}
