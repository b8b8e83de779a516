/*
 * Runs the native dhts300 codec through DhtUtils against a SoundbarDevice model of the speaker.
 * The codec sends each outgoing packet to the Recorder's onSend, which passes it to the sound bar.
 * The sound bar's replies collect in the air list until deliver() feeds them back to the codec in
 * one addPackage call. The codec then reports through the Recorder's callbacks, which keep a
 * string per event and the last config. Each test gets a fresh handle, created with user data 7
 * and destroyed afterwards, and follows the same order: issue commands, deliver, assert.
 */
package com.quarolio.nativelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.codec.DhtProtocol;
import stubs.devices.SoundbarDevice;

/** The sound bar's codec (libdhts300 stand-in) through DhtUtils, against the stand-in sound bar. */
@RunWith(RobolectricTestRunner.class)
public class DhtUtilsTest {
    /** What the app's callback sees; onSend hands the packet to the sound bar. */
    static final class Recorder implements OnDhtS300Callback {
        final SoundbarDevice soundbar;
        /**
         * Each callback adds one string with its arguments in order, so tests can compare whole
         * lists in the order the callbacks ran.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Holds only the most recent config; each onConfig replaces it.
         */
        DhtS300ConfigT config;

        Recorder(SoundbarDevice soundbar) {
            this.soundbar = soundbar;
        }

        @Override public int onSend(long userData, byte[] pkg) { soundbar.receive(pkg); return 0; }
        /**
         * The user data is recorded so the test can check that the 7 given to create comes back
         * here.
         */
        @Override public int onConfig(long userData, int ret, DhtS300ConfigT c) { events.add("config " + userData + " " + ret); config = c; return 0; }
        @Override public void onResult(long userData, int func, int ret) { events.add("result " + func + " " + ret); }
        @Override public void onSleepStatusChanged(long userData, int func, int status) { events.add("sleep " + status); }
        @Override public void onInputSourceChanged(long userData, int func, int source) { events.add("input " + source); }
        @Override public void onMutedChanged(long userData, int func, int status) { events.add("muted " + status); }
        @Override public void onAtmosStatusChanged(long userData, int func, int status) { events.add("atmos " + status); }
        @Override public void onModeChanged(long userData, int func, int mode, int t, int c, int b) { events.add("mode " + mode + " " + t + " " + c + " " + b); }
        @Override public void onVolumeChanged(long userData, int func, int volume) { events.add("volume " + volume); }
        @Override public void onSerialNum(long userData, int func, String serialNum) { events.add("serial " + serialNum); }
        @Override public int onUid(long userData, int func, String uid) { events.add("uid " + uid); return 0; }
    }

    private final SoundbarDevice soundbar = new SoundbarDevice("DHT-S300", "ECS300");
    /**
     * Collects what the sound bar sends; it stays here until deliver passes it to the codec.
     */
    private final List<byte[]> air = new ArrayList<>();
    private final Recorder app = new Recorder(soundbar);
    private long handle;

    @Before
    public void createHandle() {
        // The native library must be loaded before the first DhtUtils call on this handle.
        System.loadLibrary("dhts300");
        // The sound bar is attached before the handle exists, so no reply is lost.
        soundbar.attach(air::add);
        handle = DhtUtils.create(app, 7L);
        // The assertion takes a positive handle to mean the codec created its state.
        assertTrue(handle > 0);
    }

    @After
    public void destroyHandle() {
        DhtUtils.destroy(handle);
    }

    /** Hands what the sound bar sent to addPackage in one chunk, as several notifications may arrive. */
    private void deliver() {
        // Joins the chunks in the order they were sent, e.g. chunks of 3 and 5 bytes become one
        // 8-byte array.
        int size = 0;
        for (byte[] chunk : air) size += chunk.length;
        byte[] all = new byte[size];
        int at = 0;
        for (byte[] chunk : air) {
            System.arraycopy(chunk, 0, all, at, chunk.length);
            at += chunk.length;
        }
        // The list is cleared before addPackage, so anything the sound bar sends while the codec
        // handles this batch waits for the next deliver.
        air.clear();
        DhtUtils.addPackage(handle, all);
    }

    @Test
    public void configSerialAndUidAreAskedForAndParsed() {
        // Each request returns 0 when issued, but no callback runs until the replies are delivered
        // below.
        assertEquals(0, DhtUtils.getConfig(handle));
        assertEquals(0, DhtUtils.getSerialNum(handle));
        assertEquals(0, DhtUtils.getUID(handle));
        deliver();
        // The three replies are parsed in the order they were asked for, and the config callback
        // carries user data 7 and result 0.
        assertEquals(Arrays.asList("config 7 0", "serial S300EC00012345", "uid DHTS300-UID-0001"), app.events);
        assertEquals(20, app.config.volume);
        assertEquals(1, app.config.mode);
        assertEquals(SoundbarDevice.FLAT, app.config.bassMusic);
        assertEquals(1, app.config.powerNotifyTone);
    }

    @Test
    public void commandsChangeTheSoundBarAndItReportsTheChange() {
        assertEquals(0, DhtUtils.setVolume(handle, 35));
        assertEquals(0, DhtUtils.setMuted(handle, 1));
        assertEquals(0, DhtUtils.setMode(handle, 2));
        assertEquals(0, DhtUtils.setEQ(handle, 2, 6)); // bass of the film mode
        assertEquals(0, DhtUtils.setInputSource(handle, 2));
        assertEquals(0, DhtUtils.setSleepStatus(handle, 1));
        assertEquals(0, DhtUtils.setPowerNotifyTone(handle, 0));
        deliver();
        // containsAll ignores order and extra events. Both mode lines are expected: the last field
        // is 3 after setMode and 6 after setEQ.
        assertTrue(app.events.containsAll(Arrays.asList("volume 35", "muted 1", "mode 2 3 3 3",
                "mode 2 3 3 6", "input 2", "sleep 1", "result " + DhtProtocol.SET_POWER_NOTIFY_TONE + " 0")));

        assertEquals(0, DhtUtils.resetDefault(handle));
        // The config is asked for again after the reset, so the checks below read the state the
        // reset left.
        assertEquals(0, DhtUtils.getConfig(handle));
        deliver();
        // After the reset, volume and mode keep the values set above, while the film bass is back
        // to FLAT and the notify tone stays 0.
        assertEquals(35, app.config.volume);
        assertEquals(2, app.config.mode);
        assertEquals(SoundbarDevice.FLAT, app.config.bassFilm);
        assertEquals(0, app.config.powerNotifyTone);

        // The name is sent with a trailing NUL byte, and the assertion expects the sound bar to
        // store it without that byte.
        assertEquals(0, DhtUtils.setBluetoothName(handle, "Living room\0".getBytes(StandardCharsets.UTF_8)));
        assertEquals("Living room", soundbar.name);
    }
}
