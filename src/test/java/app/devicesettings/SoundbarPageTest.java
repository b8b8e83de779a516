package app.devicesettings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.ble.DeviceServer;
import com.garlavio.main.pages.MainActivity;
import jaltavik.fragment.EarbudsHomeTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.devices.StandInDevices;

/** The sound bar's page on the main screen, with the stand-in sound bar connected as ConnectDeviceFragment connects it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class SoundbarPageTest {

    /** Connects the stand-in sound bar as ConnectDeviceFragment.connectDevice does (see EarbudsHomeTest.connect). */
    public static StandInDevices connect() {
        // Passes index 1 and a fresh server from app.bluetooth.server, named in full because
        // another DeviceServer is imported above; the connecting itself is done by
        // EarbudsHomeTest.connect.
        return EarbudsHomeTest.connect(StandInDevices.SOUNDBAR_ADDRESS, 1, new app.bluetooth.server.DeviceServer());
    }

    public static void idle() {
        EarbudsHomeTest.idle();
    }

    @Test
    public void volumeAndMuteReachTheSoundbar() {
        StandInDevices devices = connect();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The page is looked up by its fragment tag, which is the device address.
        DeviceSettingsFragment page = (DeviceSettingsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(StandInDevices.SOUNDBAR_ADDRESS);
        assertEquals(devices.soundbar.soundbar.state.volume, page.binding.volumeSeekBar.getProgress());

        page.binding.muteButton.performClick();
        idle();
        assertEquals(1, devices.soundbar.soundbar.state.muted);
        assertEquals(1, page.config.muted);
    }
}
