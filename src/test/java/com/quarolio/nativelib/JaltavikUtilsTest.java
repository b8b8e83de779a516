/*
 * Exercises the native jaltavik codec through JaltavikUtils against an EarbudsDevice. Each request
 * the codec builds leaves through Recorder.onSend to the earbuds, and their replies collect in the
 * air list until deliver feeds them back through addPackage. Parsed replies then reach the
 * Recorder as callback events and fields, which the tests assert on. Each test gets a fresh handle
 * from createHandle, freed in destroyHandle, and the library is loaded and the earbuds attached
 * before admateCreate runs.
 */
package com.quarolio.nativelib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import stubs.codec.Frames;
import stubs.codec.JaltavikProtocol;
import stubs.devices.EarbudsDevice;

/** The earbuds' codec (libjaltavik stand-in) through JaltavikUtils, against the stand-in earbuds. */
@RunWith(RobolectricTestRunner.class)
public class JaltavikUtilsTest {
    /** What the app's callback sees; onSend hands the packet to the earbuds. */
    static final class Recorder implements OnRanCallback {
        final EarbudsDevice earbuds;
        /**
         * One line per callback in arrival order, so a test can check both which callbacks fired
         * and how many times.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Each of these holds the last value its callback received; a later callback of the same
         * kind overwrites it.
         */
        JaltavikConfigT config;
        JaltavikBalancerT balancer;
        JaltavikNotifyT notify;
        byte[] uid;

        Recorder(EarbudsDevice earbuds) {
            this.earbuds = earbuds;
        }

        /**
         * Checks that the length argument matches the array, then forwards the whole packet to the
         * earbuds; every packet returns 0.
         */
        @Override public int onSend(long userData, byte[] pkg, int length) {
            assertEquals(pkg.length, length);
            earbuds.receive(pkg);
            return 0;
        }
        /**
         * userData is recorded too, so the 42 passed to admateCreate can be seen coming back in
         * the config event.
         */
        @Override public int onConfig(long userData, int ret, JaltavikConfigT c) { events.add("config " + userData + " " + ret); config = c; return 0; }
        @Override public int onBalancer(long userData, int ret, JaltavikBalancerT b) { events.add("balancer " + ret); balancer = b; return 0; }
        @Override public int onUid(long userData, int ret, byte[] u) { events.add("uid " + ret); uid = u; return 0; }
        @Override public int onNotify(long userData, int ret, JaltavikNotifyT n) { events.add("notify " + ret); notify = n; return 0; }
        @Override public void onResult(long userData, int function, int status) { events.add("result " + function + " " + status); }
    }

    private final EarbudsDevice earbuds = new EarbudsDevice("Dobuds", 2);
    /**
     * Packets the earbuds emit wait here; nothing reaches the codec until deliver runs.
     */
    private final List<byte[]> air = new ArrayList<>();
    private final Recorder app = new Recorder(earbuds);
    private long handle;

    @Before
    public void createHandle() {
        System.loadLibrary("jaltavik");
        // Attached before the handle exists, so replies to the first request already have
        // somewhere to go.
        earbuds.attach(air::add);
        // 42 is the userData value the callbacks receive, checked as "config 42 0" in
        // configIsAskedForAndParsed.
        handle = JaltavikUtils.admateCreate(app, 42L);
        assertTrue(handle > 0);
    }

    @After
    public void destroyHandle() {
        JaltavikUtils.jaltavikDestroy(handle);
    }

    /** Hands what the earbuds sent to addPackage, as the server does with each notification. */
    private void deliver() {
        // Chunks go in the order they were sent, one addPackage call each, as separate
        // notifications would.
        for (byte[] chunk : air) JaltavikUtils.addPackage(handle, chunk);
        // Cleared so a second deliver in the same test does not replay packets already handed
        // over.
        air.clear();
    }

    @Test
    public void configIsAskedForAndParsed() {
        assertEquals(0, JaltavikUtils.getConfig(handle));
        assertEquals(Arrays.asList(JaltavikProtocol.GET_CONFIG), earbuds.commands);
        // one reply, split over two notifications
        byte[] reply = air.remove(0);
        // Cutting at byte 7 makes the codec rebuild one reply from two addPackage calls; a single
        // config event after both shows it waited for the second part.
        air.add(Arrays.copyOfRange(reply, 0, 7));
        air.add(Arrays.copyOfRange(reply, 7, reply.length));
        deliver();

        assertEquals(Arrays.asList("config 42 0"), app.events);
        assertEquals("Dobuds", new String(app.config.bluetoothName, StandardCharsets.UTF_8));
        assertEquals("1.0.3", new String(app.config.version, StandardCharsets.UTF_8));
        assertArrayEquals(EarbudsDevice.DEFAULT_KEYS, app.config.currentKeyUI);
        assertEquals(2, app.config.color);
        assertEquals(80, app.config.leftEarPower);
        assertEquals(1, app.config.statusTWS);
    }

    @Test
    public void settingsChangeTheEarbudsAndComeBackInTheConfig() {
        assertEquals(0, JaltavikUtils.setNoise(handle, 1, 7));
        assertEquals(0, JaltavikUtils.enableGame(handle, 1));
        assertEquals(0, JaltavikUtils.keyControl(handle, 3, 8));
        // The bytes include the trailing NUL, yet the name is expected back as "My buds" without
        // it.
        assertEquals(0, JaltavikUtils.setBluetoothName(handle, "My buds\0".getBytes(StandardCharsets.UTF_8)));
        // One deliver hands over the replies to all four commands, after which the config holds
        // every change.
        deliver();
        assertEquals(1, app.config.noiseMode);
        assertEquals(7, app.config.noiseGrade);
        assertEquals(1, app.config.currentGame);
        // keyControl(handle, 3, 8) shows up at index 2 of currentKeyUI.
        assertEquals(8, app.config.currentKeyUI[2]);
        assertEquals("My buds", new String(app.config.bluetoothName, StandardCharsets.UTF_8));
        assertTrue(app.events.contains("result " + JaltavikProtocol.SET_NOISE + " 0"));

        assertEquals(0, JaltavikUtils.resetKeyControl(handle, 0)); // single tap back to 1 / 2
        deliver();
        // Index 2 was 8 from the keyControl above, so this shows the reset replaced it.
        assertEquals(1, app.config.currentKeyUI[2]);
        assertEquals(2, app.config.currentKeyUI[3]);
    }
}
