/*
 * Stand-in for the earbuds' firmware (the "Dobuds ONE" earbuds, not available): keeps the state
 * of a pair of earbuds and answers the commands of stubs/PROTOCOL.md with frames of the same
 * format. Pure Java; StandInEarbuds (stubs/test-java) hosts it in Robolectric's Bluetooth shadows.
 */
package stubs.devices;

import com.quarolio.nativelib.JaltavikBalancerT;
import com.quarolio.nativelib.JaltavikConfigT;
import com.quarolio.nativelib.JaltavikNotifyT;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import stubs.codec.Frames;
import stubs.codec.JaltavikProtocol;

import static stubs.codec.JaltavikProtocol.*;

public final class EarbudsDevice {
    /** Factory gesture functions, slots L/R of long press, single, double and triple tap. */
    public static final byte[] DEFAULT_KEYS = {4, 3, 1, 2, 5, 5, 6, 7};
    public static final int MAX_NAME_BYTES = 32;

    /** The state as the earbuds report it (names and version as UTF-8 without padding). */
    public final JaltavikConfigT state = new JaltavikConfigT();
    public JaltavikBalancerT balancer = new JaltavikBalancerT();
    public byte[] uid = "DB1-0001-UID".getBytes(StandardCharsets.UTF_8);
    /** Every command received, in order, for tests and logs. */
    public final List<Integer> commands = new ArrayList<>();

    private final Frames.Reader reader = new Frames.Reader();
    private Consumer<byte[]> link;
    private Consumer<String> nameListener;

    public EarbudsDevice(String name, int color) {
        state.bluetoothName = name.getBytes(StandardCharsets.UTF_8);
        state.version = "1.0.3".getBytes(StandardCharsets.UTF_8);
        state.serialNum = "DB1A2B3C4D5E".getBytes(StandardCharsets.UTF_8);
        state.color = (byte) color;
        state.noiseGrade = 10;
        state.currentKeyUI = DEFAULT_KEYS.clone();
        state.leftEarPower = 80;
        state.rightEarPower = 75;
        state.chargePower = 60;
        state.enableTWS = 1;
        state.statusTWS = 1;
        state.enableSwitchNoise = 1;
        state.enableNotifyPower = 1;
        state.enableKeyControl = 1;
        state.enableBalancer = 1;
        state.enableHighSound = 1;
        state.enableAutoPowerOff = 1;
        state.enableGame = 1;
    }

    /** Where the earbuds' frames go (the notify characteristic); null while nobody is linked. */
    public synchronized void attach(Consumer<byte[]> link) {
        this.link = link;
    }

    /** A phone has linked up: the earbuds report their state (their config) unasked. */
    public synchronized void linked() {
        pushConfig();
    }

    /** Called with the new name after a rename, so the host can advertise it. */
    public synchronized void onNameChanged(Consumer<String> listener) {
        this.nameListener = listener;
    }

    public synchronized String name() {
        return new String(state.bluetoothName, StandardCharsets.UTF_8);
    }

    private void out(int command, byte... payload) {
        if (link != null) link.accept(Frames.encode(command, payload));
    }

    private void reply(int request, int status, byte... data) {
        byte[] payload = new byte[data.length + 1];
        payload[0] = (byte) status;
        System.arraycopy(data, 0, payload, 1, data.length);
        out(request | Frames.REPLY, payload);
    }

    private void pushConfig() {
        reply(GET_CONFIG, OK, JaltavikProtocol.config(state));
    }

    /** Batteries, noise mode and TWS link, sent on a change while status notification is on. */
    private void pushNotify() {
        if (state.enableNotifyPower == 0) return;
        JaltavikNotifyT n = new JaltavikNotifyT();
        n.leftEarPower = state.leftEarPower;
        n.rightEarPower = state.rightEarPower;
        n.chargePower = state.chargePower;
        n.noiseMode = state.noiseMode;
        n.statusTWS = state.statusTWS;
        out(NOTIFY, JaltavikProtocol.notify(n));
    }

    /** Bytes the app wrote to the write characteristic. */
    public synchronized void receive(byte[] chunk) {
        for (Frames.Frame frame : reader.feed(chunk)) {
            commands.add(frame.command);
            handle(frame);
        }
    }

    private static boolean flag(Frames.Frame f) {
        return f.payload.length == 1 && (f.payload[0] == 0 || f.payload[0] == 1);
    }

    private void handle(Frames.Frame f) {
        int c = f.command;
        switch (c) {
            case GET_CONFIG:
                pushConfig();
                return;
            case GET_BALANCER:
                reply(GET_BALANCER, OK, JaltavikProtocol.balancer(balancer));
                return;
            case GET_UID:
                reply(GET_UID, OK, uid);
                return;
            case SET_BALANCER: {
                boolean ok = f.payload.length == BALANCER_SIZE && f.payload[0] >= 0 && f.payload[0] <= 6;
                for (int i = 1; ok && i < BALANCER_SIZE; i++) ok = f.payload[i] >= -6 && f.payload[i] <= 6;
                if (!ok) break;
                balancer = JaltavikProtocol.balancer(f.payload, 0);
                reply(c, OK);
                reply(GET_BALANCER, OK, JaltavikProtocol.balancer(balancer));
                return;
            }
            case SET_BLUETOOTH_NAME: {
                int end = f.payload.length;
                while (end > 0 && f.payload[end - 1] == 0) end--;
                if (end == 0 || end > MAX_NAME_BYTES) break;
                state.bluetoothName = Arrays.copyOf(f.payload, end);
                reply(c, OK);
                pushConfig();
                if (nameListener != null) nameListener.accept(name());
                return;
            }
            case SET_NOISE: {
                int mode = f.at(0), grade = f.at(1);
                if (f.payload.length != 2 || mode < 0 || mode > 2 || grade < 0 || grade > 10) break;
                // the earbuds report their config when it changes, not on a repeat of what they hold
                boolean changed = state.noiseMode != mode || (grade > 0 && state.noiseGrade != grade);
                state.noiseMode = (byte) mode;
                if (grade > 0) state.noiseGrade = (byte) grade; // grade 0: the mode alone changes
                reply(c, OK);
                if (changed) pushConfig();
                return;
            }
            case KEY_CONTROL: {
                int slot = f.at(0), key = f.at(1);
                if (f.payload.length != 2 || slot < 1 || slot > 8 || key < 0 || key > 8) break;
                state.currentKeyUI[slot - 1] = (byte) key;
                reply(c, OK);
                pushConfig();
                return;
            }
            case RESET_KEY_CONTROL: {
                int gesture = f.at(0);
                if (f.payload.length != 1 || gesture < 0 || gesture > 3) break;
                // gesture 0 single, 1 double, 2 triple, 3 long; slot pairs: long, single, double, triple
                int pair = gesture == 3 ? 0 : gesture + 1;
                state.currentKeyUI[2 * pair] = DEFAULT_KEYS[2 * pair];
                state.currentKeyUI[2 * pair + 1] = DEFAULT_KEYS[2 * pair + 1];
                reply(c, OK);
                pushConfig();
                return;
            }
            case ENABLE_NOISE:
            case ENABLE_GAME:
            case ENABLE_HIGH_SOUND:
            case ENABLE_AUTO_POWER_OFF:
            case ENABLE_KEY_CONTROL:
            case ENABLE_BALANCER:
            case ENABLE_NOTIFY_STATUS: {
                if (!flag(f)) break;
                byte on = f.payload[0];
                if (c == ENABLE_NOISE) state.enableSwitchNoise = on;
                if (c == ENABLE_GAME) state.currentGame = on;
                if (c == ENABLE_HIGH_SOUND) state.currentHighSound = on;
                if (c == ENABLE_AUTO_POWER_OFF) state.currentAutoPowerOff = on;
                if (c == ENABLE_KEY_CONTROL) state.enableKeyControl = on;
                if (c == ENABLE_BALANCER) state.enableBalancer = on;
                if (c == ENABLE_NOTIFY_STATUS) state.enableNotifyPower = on;
                reply(c, OK);
                pushConfig();
                return;
            }
            default:
                if (c < Frames.REPLY) reply(c, UNKNOWN_COMMAND);
                return;
        }
        reply(c, BAD_PARAMETER);
    }

    /** The earbuds' own change of batteries (%), sent as a NOTIFY frame. */
    public synchronized void setBattery(int left, int right, int chargingCase) {
        state.leftEarPower = (byte) left;
        state.rightEarPower = (byte) right;
        state.chargePower = (byte) chargingCase;
        pushNotify();
    }

    /** Both buds linked to each other (1) or one bud alone (0), sent as a NOTIFY frame. */
    public synchronized void setTwsLinked(boolean linked) {
        state.statusTWS = (byte) (linked ? 1 : 0);
        pushNotify();
    }

    /** A noise mode chosen by touching a bud, sent as a NOTIFY frame. */
    public synchronized void setNoiseModeOnBud(int mode) {
        state.noiseMode = (byte) mode;
        pushNotify();
    }
}
