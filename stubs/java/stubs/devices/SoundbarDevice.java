/*
 * Stand-in for the DHT-S300 sound bar's firmware (not available): keeps the sound bar's state and
 * answers the commands of stubs/PROTOCOL.md with frames of the same format. Pure Java;
 * StandInSoundbar (stubs/test-java) hosts it in Robolectric's Bluetooth shadows.
 */
package stubs.devices;

import com.quarolio.nativelib.DhtS300ConfigT;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import stubs.codec.DhtProtocol;
import stubs.codec.Frames;

import static stubs.codec.DhtProtocol.*;

public final class SoundbarDevice {
    public static final int MAX_NAME_BYTES = 24;
    public static final int MAX_VOLUME = 100;
    /** EQ levels run 0..6; 3 is 0 dB and the factory setting. */
    public static final int FLAT = 3;

    /** The state as the sound bar reports it. */
    public final DhtS300ConfigT state = new DhtS300ConfigT();
    public String name;
    public String serialNum = "S300EC00012345";
    public String uid = "DHTS300-UID-0001";
    public final String sku;
    public boolean heartbeat;
    public boolean resend;
    /** Every command received, in order, for tests and logs. */
    public final List<Integer> commands = new ArrayList<>();

    private final Frames.Reader reader = new Frames.Reader();
    private Consumer<byte[]> link;
    private Consumer<String> nameListener;

    public SoundbarDevice(String name, String sku) {
        this.name = name;
        this.sku = sku;
        state.vMajor = 1;
        state.vMinor = 2;
        state.vMinimum = 0;
        state.volume = 20;
        state.intput = 1;
        state.mode = 1;
        state.atmosAvailable = 1;
        for (int mode = 0; mode <= 3; mode++) {
            for (int index = 0; index < 3; index++) setLevel(mode, index, FLAT);
        }
        state.powerNotifyTone = 1;
        state.sourceChangeTone = 1;
    }

    /** Level index (0 tremble, 1 center, 2 bass) of a mode (1 music, 2 film, 3 game, else atmos). */
    private void setLevel(int mode, int index, int value) {
        byte v = (byte) value;
        switch (mode) {
            case 1:
                if (index == 0) state.trembleMusic = v; else if (index == 1) state.centerMusic = v; else state.bassMusic = v;
                break;
            case 2:
                if (index == 0) state.trembleFilm = v; else if (index == 1) state.centerFilm = v; else state.bassFilm = v;
                break;
            case 3:
                if (index == 0) state.trembleGame = v; else if (index == 1) state.centerGame = v; else state.bassGame = v;
                break;
            default:
                if (index == 0) state.trembleAtmos = v; else if (index == 1) state.centerAtmos = v; else state.bassAtmos = v;
        }
    }

    /** Where the sound bar's frames go (the notify characteristic); null while nobody is linked. */
    public synchronized void attach(Consumer<byte[]> link) {
        this.link = link;
    }

    /** Called with the new name after a rename, so the host can advertise it. */
    public synchronized void onNameChanged(Consumer<String> listener) {
        this.nameListener = listener;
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

    /** The current mode's levels: tremble, center, bass. */
    private void pushMode() {
        byte[] config = DhtProtocol.config(state);
        int at = DhtProtocol.levelsOffset(state.mode);
        out(MODE_CHANGED, state.mode, config[at], config[at + 1], config[at + 2]);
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

    private static boolean in(Frames.Frame f, int min, int max) {
        return f.payload.length == 1 && f.payload[0] >= min && f.payload[0] <= max;
    }

    private void handle(Frames.Frame f) {
        int c = f.command;
        switch (c) {
            case GET_CONFIG:
                reply(c, OK, DhtProtocol.config(state));
                return;
            case GET_UID:
                reply(c, OK, uid.getBytes(StandardCharsets.UTF_8));
                return;
            case GET_SERIAL_NUM:
                reply(c, OK, serialNum.getBytes(StandardCharsets.UTF_8));
                return;
            case GET_PRODUCT_INFO: {
                byte[] skuBytes = sku.getBytes(StandardCharsets.UTF_8);
                byte[] info = new byte[3 + skuBytes.length];
                info[0] = state.vMajor;
                info[1] = state.vMinor;
                info[2] = state.vMinimum;
                System.arraycopy(skuBytes, 0, info, 3, skuBytes.length);
                reply(c, OK, info);
                return;
            }
            case ENABLE_HEARTBEAT:
            case ENABLE_RESEND:
                if (!flag(f)) break;
                if (c == ENABLE_HEARTBEAT) heartbeat = f.payload[0] == 1;
                else resend = f.payload[0] == 1;
                reply(c, OK);
                return;
            case RESET_DEFAULT: {
                for (int mode = 0; mode <= 3; mode++) {
                    for (int index = 0; index < 3; index++) setLevel(mode, index, FLAT);
                }
                reply(c, OK);
                pushMode();
                return;
            }
            case SET_BLUETOOTH_NAME: {
                int end = f.payload.length;
                while (end > 0 && f.payload[end - 1] == 0) end--;
                if (end == 0 || end > MAX_NAME_BYTES) break;
                name = new String(Arrays.copyOf(f.payload, end), StandardCharsets.UTF_8);
                reply(c, OK);
                if (nameListener != null) nameListener.accept(name);
                return;
            }
            case SET_EQ: {
                int index = f.at(0), value = f.at(1);
                if (f.payload.length != 2 || index < 0 || index > 2 || value < 0 || value > 6) break;
                setLevel(state.mode, index, value);
                reply(c, OK);
                pushMode();
                return;
            }
            case SET_MODE:
                if (!in(f, 0, 3)) break;
                state.mode = f.payload[0];
                reply(c, OK);
                pushMode();
                return;
            case SET_VOLUME:
                if (!in(f, 0, MAX_VOLUME)) break;
                state.volume = f.payload[0];
                reply(c, OK);
                out(VOLUME_CHANGED, state.volume);
                return;
            case SET_INPUT_SOURCE:
                if (!in(f, 0, 3)) break;
                state.intput = f.payload[0];
                reply(c, OK);
                out(INPUT_CHANGED, state.intput);
                return;
            case SET_MUTED:
                if (!flag(f)) break;
                state.muted = f.payload[0];
                reply(c, OK);
                out(MUTED_CHANGED, state.muted);
                return;
            case SET_SLEEP_STATUS:
                if (!flag(f)) break;
                state.sleep = f.payload[0];
                reply(c, OK);
                out(SLEEP_CHANGED, state.sleep);
                return;
            case SET_POWER_NOTIFY_TONE:
            case SET_SOURCE_CHANGE_TONE:
                if (!flag(f)) break;
                if (c == SET_POWER_NOTIFY_TONE) state.powerNotifyTone = f.payload[0];
                else state.sourceChangeTone = f.payload[0];
                reply(c, OK);
                return;
            default:
                if (c < Frames.REPLY) reply(c, UNKNOWN_COMMAND);
                return;
        }
        reply(c, BAD_PARAMETER);
    }

    /** Volume changed with the remote or the buttons on the bar. */
    public synchronized void volumeFromRemote(int volume) {
        state.volume = (byte) Math.max(0, Math.min(MAX_VOLUME, volume));
        out(VOLUME_CHANGED, state.volume);
    }

    /** Mute toggled with the remote. */
    public synchronized void muteFromRemote(boolean muted) {
        state.muted = (byte) (muted ? 1 : 0);
        out(MUTED_CHANGED, state.muted);
    }

    /** Input chosen with the remote; the TV's source decides whether ATMOS can play. */
    public synchronized void inputFromRemote(int input, boolean atmosAvailable) {
        state.intput = (byte) input;
        out(INPUT_CHANGED, state.intput);
        byte atmos = (byte) (atmosAvailable ? 1 : 0);
        if (atmos != state.atmosAvailable) {
            state.atmosAvailable = atmos;
            out(ATMOS_CHANGED, atmos);
        }
    }
}
