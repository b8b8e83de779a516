package com.garlavio.dhts300.pages;

import static app.devicesettings.SoundbarPageTest.connect;
import static app.devicesettings.SoundbarPageTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.SeekBar;
import android.widget.TextView;
import app.devicesettings.DeviceSettingsFragment;
import com.garlavio.StartApp;
import com.garlavio.main.pages.MainActivity;
import dialogs.CommonDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import stubs.devices.SoundbarDevice;
import stubs.devices.StandInDevices;

/** The sound bar's equalizer, opened from its page on the main screen: treble and center sent at once, then reset to defaults. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class SoundbarEqualizerTest {

    @Test
    public void trebleAndCenterChangeThenReset() throws Exception {
        SoundbarDevice soundbar = connect().soundbar.soundbar;
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        DeviceSettingsFragment home = (DeviceSettingsFragment) main.getSupportFragmentManager()
                .findFragmentByTag(StandInDevices.SOUNDBAR_ADDRESS);
        home.binding.eqSetting.performClick();
        DhtS300EqSettingActivity page = Robolectric.buildActivity(DhtS300EqSettingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        // Saves the screen as target/screens/soundbar-equalizer.png for inspection.
        StartApp.screenshot(page, "soundbar-equalizer");
        TextView reset = (TextView) page.binding.resetView;
        assertFalse(reset.isEnabled());

        SeekBar treble = page.eqItems.get(0).seekBar;
        treble.setProgress(5);
        // setProgress alone reports fromUser false, so the listener is called by hand with true,
        // as a drag would.
        shadowOf(treble).getOnSeekBarChangeListener().onProgressChanged(treble, 5, true);
        idle();
        assertEquals(5, soundbar.state.trembleMusic);
        assertEquals(5, page.eqItems.get(0).seekBar.getProgress());
        assertTrue(reset.isEnabled());
        // Index 2 is the bar whose value lands in centerMusic; index 1 is left untouched.
        SeekBar center = page.eqItems.get(2).seekBar;
        center.setProgress(1);
        shadowOf(center).getOnSeekBarChangeListener().onProgressChanged(center, 1, true);
        idle();
        assertEquals(1, soundbar.state.centerMusic);

        // Reset asks for confirmation in a CommonDialog, and only its positive button carries out
        // the reset.
        reset.performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        idle();
        assertEquals(SoundbarDevice.FLAT, soundbar.state.trembleMusic);
        assertEquals(SoundbarDevice.FLAT, page.eqItems.get(0).seekBar.getProgress());
        assertEquals(SoundbarDevice.FLAT, soundbar.state.centerMusic);
        // Back at defaults, reset is disabled again.
        assertFalse(reset.isEnabled());
    }
}
