/*
 * Binds the sound bar's settings screen. inflate creates the layout without a parent and looks up
 * eight children in a fixed order. It wraps the guide row and the title bar in their own binding
 * objects and builds the holder only when every child is present; otherwise it throws, naming the
 * first missing id. The returned root is not attached anywhere, so the caller must place it.
 */
package app.donner.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

import com.garlavio.control.R;
import com.garlavio.ui.views.YYButton;

/**
 * activity_dht_s300_setting: the sound bar's settings screen (title bar, device picture, name and
 * version, the quick-start row, the switch rows and the disconnect button).
 */
public final class DhtS300SettingBinding {
    public final LinearLayout root;
    public final AppCompatImageView deviceImageView;
    public final TextView deviceNameView;
    public final TextView deviceVersionView;
    public final YYButton disconnectButton;
    public final AppCompatImageView editNameView;
    /**
     * Binding of the quick-start row, built from the view under guide_layout rather than stored as
     * a raw view.
     */
    public final SettingItemBinding guideLayout;
    public final LinearLayout settingsLayout;
    /**
     * Binding of the included title bar, created in inflate from the view under the title id.
     */
    public final TitleBinding titleBar;

    public DhtS300SettingBinding(LinearLayout root, AppCompatImageView deviceImageView, TextView deviceNameView, TextView deviceVersionView, YYButton disconnectButton, AppCompatImageView editNameView, SettingItemBinding guideLayout, LinearLayout settingsLayout, TitleBinding titleBar) {
        this.root = root;
        this.deviceImageView = deviceImageView;
        this.deviceNameView = deviceNameView;
        this.deviceVersionView = deviceVersionView;
        this.disconnectButton = disconnectButton;
        this.editNameView = editNameView;
        this.guideLayout = guideLayout;
        this.settingsLayout = settingsLayout;
        this.titleBar = titleBar;
    }

    public LinearLayout getRoot() {
        return this.root;
    }

    public static DhtS300SettingBinding inflate(LayoutInflater inflater) {
        // With a null parent nothing is attached, and the root gets no parent layout parameters at
        // inflation time.
        View view = inflater.inflate(R.layout.activity_dht_s300_setting, null, false);
        // id is updated before each lookup so the exception below names the child that failed; if
        // device_name_view is missing, the message names device_name_view even though
        // device_image_view was found.
        int id = R.id.device_image_view;
        AppCompatImageView deviceImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (deviceImageView != null) {
            id = R.id.device_name_view;
            TextView deviceNameView = (TextView) ViewBindings.findChildViewById(view, id);
            if (deviceNameView != null) {
                id = R.id.device_version_view;
                TextView deviceVersionView = (TextView) ViewBindings.findChildViewById(view, id);
                if (deviceVersionView != null) {
                    id = R.id.disconnect_button;
                    YYButton disconnectButton = (YYButton) ViewBindings.findChildViewById(view, id);
                    if (disconnectButton != null) {
                        id = R.id.edit_name_view;
                        AppCompatImageView editNameView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (editNameView != null) {
                            id = R.id.guide_layout;
                            View guideView = ViewBindings.findChildViewById(view, id);
                            if (guideView != null) {
                                // The quick-start row is bound at once, before settings_layout and
                                // title are looked up.
                                SettingItemBinding guideLayout = SettingItemBinding.bind(guideView);
                                id = R.id.settings_layout;
                                LinearLayout settingsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (settingsLayout != null) {
                                    id = R.id.title;
                                    View titleView = ViewBindings.findChildViewById(view, id);
                                    if (titleView != null) {
                                        // TitleBinding.bind runs only after every check has
                                        // passed; the cast to LinearLayout throws a
                                        // ClassCastException if the layout's top element has
                                        // another type.
                                        return new DhtS300SettingBinding((LinearLayout) view, deviceImageView, deviceNameView, deviceVersionView, disconnectButton, editNameView, guideLayout, settingsLayout, TitleBinding.bind(titleView));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
