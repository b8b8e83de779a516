/*
 * Binds the settings page. inflate builds the layout, checks that eq_setting, mute_button and
 * volume_seek_bar exist, in that order, and passes them to the constructor. The constructor then
 * looks up setting itself from the root.
 */
package app.donner.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

import com.garlavio.control.R;

/**
 * fragment_device_settings: the sound bar's page on the main screen (mute button, volume slider,
 * the equalizer and settings rows).
 */
public final class DeviceSettingsBinding {
    public final LinearLayout root;
    public final TextView eqSetting;
    public final AppCompatImageView muteButton;
    public final SeekBar volumeSeekBar;
    public final TextView setting;

    public DeviceSettingsBinding(LinearLayout root, TextView eqSetting, AppCompatImageView muteButton, SeekBar volumeSeekBar) {
        this.root = root;
        this.eqSetting = eqSetting;
        this.muteButton = muteButton;
        this.volumeSeekBar = volumeSeekBar;
        // Unlike the other children, setting is not checked; findViewById gives null when the
        // layout has no such id, and that null is stored without an exception.
        this.setting = root.findViewById(R.id.setting);
    }

    public LinearLayout getRoot() {
        return this.root;
    }

    public static DeviceSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the layout root, not the parent, is returned;
        // it is added to the parent by hand when requested.
        View view = inflater.inflate(R.layout.fragment_device_settings, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        int id = R.id.eq_setting;
        TextView eqSetting = (TextView) ViewBindings.findChildViewById(view, id);
        if (eqSetting != null) {
            id = R.id.mute_button;
            AppCompatImageView muteButton = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (muteButton != null) {
                id = R.id.volume_seek_bar;
                SeekBar volumeSeekBar = (SeekBar) ViewBindings.findChildViewById(view, id);
                if (volumeSeekBar != null) {
                    return new DeviceSettingsBinding((LinearLayout) view, eqSetting, muteButton, volumeSeekBar);
                }
            }
        }
        // id still holds the last id looked up, so the message names the first of the three
        // children that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
