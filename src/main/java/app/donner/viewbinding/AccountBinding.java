/*
 * Holds the account page's views, handed in already found by the constructor and kept in public
 * final fields. The rows are nested bindings, so a row's own views are reached through
 * emailLayout, nameLayout and the other row fields. The same goes for the Facebook and Google rows
 * and for title.
 */
package app.donner.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garlavio.base.view.CircleImageView;
import com.garlavio.ui.views.YYButton;

/**
 * Account page (activity_account): the avatar, the name, email, phone and password rows, the
 * Facebook and Google rows, sign-out, delete-account and the title bar.
 */
public final class AccountBinding {
    public final ConstraintLayout root;
    public final CircleImageView avatar;
    public final LinearLayout deleteAccount;
    public final TwoLineBinding emailLayout;
    public final ThirdPartyItemBinding facebookLayout;
    public final ThirdPartyItemBinding googleLayout;
    public final TwoLineBinding nameLayout;
    public final TwoLineBinding passwordLayout;
    public final TwoLineBinding phoneLayout;
    public final View phoneTopLine;
    public final YYButton signOut;
    public final TitleBinding title;
    public final View v4;

    /**
     * Arguments are positional and several share a type: there are four TwoLineBindings, two
     * ThirdPartyItemBindings and two Views. Reordering them still compiles but fills the wrong
     * fields. The TwoLineBindings go to email, name, password and phone in that order, the
     * ThirdPartyItemBindings to Facebook then Google, and the Views to phoneTopLine then v4.
     */
    public AccountBinding(ConstraintLayout constraintLayout, CircleImageView circleImageView, LinearLayout linearLayout, TwoLineBinding twoLineBinding, ThirdPartyItemBinding thirdPartyItemBinding, ThirdPartyItemBinding thirdPartyItemBinding2, TwoLineBinding twoLineBinding2, TwoLineBinding twoLineBinding3, TwoLineBinding twoLineBinding4, View view, YYButton yYButton, TitleBinding titleBinding, View view2) {
        this.root = constraintLayout;
        this.avatar = circleImageView;
        this.deleteAccount = linearLayout;
        this.emailLayout = twoLineBinding;
        this.facebookLayout = thirdPartyItemBinding;
        this.googleLayout = thirdPartyItemBinding2;
        this.nameLayout = twoLineBinding2;
        this.passwordLayout = twoLineBinding3;
        this.phoneLayout = twoLineBinding4;
        this.phoneTopLine = view;
        this.signOut = yYButton;
        this.title = titleBinding;
        this.v4 = view2;
    }
}
