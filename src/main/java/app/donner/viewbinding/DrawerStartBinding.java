package app.donner.viewbinding;

import android.widget.LinearLayout;

import com.garlavio.base.view.AvatarView;
import com.garlavio.views.DonnerTextView;

/**
 * The drawer's start panel of activity_main (drawer_start_layout): the user header and the menu
 * rows. SettingItemBinding's second constructor holds the same views under the setting-row names.
 */
public final class DrawerStartBinding {
    public final LinearLayout root;
    public final AvatarView avatar;
    public final LinearLayout menuItems;
    public final LinearLayout userInfoLayout;
    public final DonnerTextView userNameView;

    /**
     * No lookups happen here. The two LinearLayout arguments go to menuItems, then userInfoLayout.
     * Swapping them still compiles.
     */
    public DrawerStartBinding(LinearLayout root, AvatarView avatar, LinearLayout menuItems, LinearLayout userInfoLayout, DonnerTextView userNameView) {
        this.root = root;
        this.avatar = avatar;
        this.menuItems = menuItems;
        this.userInfoLayout = userInfoLayout;
        this.userNameView = userNameView;
    }
}
