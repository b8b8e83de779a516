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
 * Sound bar settings page (activity_dht_s300_setting): the title bar, the device picture, name
 * (with its edit icon) and firmware version, the quick-start guide row, the list of switch rows and
 * the disconnect button.
 */
public final class DhtS300SettingBinding {
    public final LinearLayout root;
    public final AppCompatImageView deviceImageView;
    public final TextView deviceNameView;
    public final TextView deviceVersionView;
    public final YYButton disconnectButton;
    public final AppCompatImageView editNameView;
    public final SettingItemBinding guideLayout;
    public final LinearLayout settingsLayout;
    public final VerifyCodeBinding2 titleBar;

    public DhtS300SettingBinding(LinearLayout linearLayout, AppCompatImageView appCompatImageView, TextView textView, TextView textView2, YYButton yYButton, AppCompatImageView appCompatImageView2, SettingItemBinding settingItemBinding, LinearLayout linearLayout2, VerifyCodeBinding2 verifyCodeBinding2) {
        this.root = linearLayout;
        this.deviceImageView = appCompatImageView;
        this.deviceNameView = textView;
        this.deviceVersionView = textView2;
        this.disconnectButton = yYButton;
        this.editNameView = appCompatImageView2;
        this.guideLayout = settingItemBinding;
        this.settingsLayout = linearLayout2;
        this.titleBar = verifyCodeBinding2;
    }

    public final LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates without a parent; every listed child is required and the first one missing is named
     * in the exception.
     */
    public static DhtS300SettingBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_dht_s300_setting, null, false);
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
                                SettingItemBinding guideLayout = SettingItemBinding.bind(guideView);
                                id = R.id.settings_layout;
                                LinearLayout settingsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (settingsLayout != null) {
                                    id = R.id.title;
                                    View titleView = ViewBindings.findChildViewById(view, id);
                                    if (titleView != null) {
                                        VerifyCodeBinding2 titleBar = VerifyCodeBinding2.bind(titleView);
                                        return new DhtS300SettingBinding((LinearLayout) view, deviceImageView, deviceNameView, deviceVersionView, disconnectButton, editNameView, guideLayout, settingsLayout, titleBar);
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
