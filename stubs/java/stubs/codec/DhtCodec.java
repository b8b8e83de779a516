/*
 * Stand-in for libdhts300.so, the sound bar's protocol codec (not available): stubs/native/dhts300.c
 * hands every native method of com.quarolio.nativelib.DhtUtils to the static method of the same
 * name here. Commands are framed as stubs/PROTOCOL.md says and handed to the callback's onSend;
 * frames from the sound bar are reassembled in addPackage and parsed into the callbacks.
 */
package stubs.codec;

import com.quarolio.nativelib.OnDhtS300Callback;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import static stubs.codec.DhtProtocol.*;

public final class DhtCodec {
    public static final int NO_SESSION = -1;
    public static final int BAD_ARGUMENT = -2;
    public static final int SEND_INTERRUPTED = -3;

    private static final class Session {
        final OnDhtS300Callback callback;
        final long userData;
        final Frames.Reader reader = new Frames.Reader();

        Session(OnDhtS300Callback callback, long userData) {
            this.callback = callback;
            this.userData = userData;
        }
    }

    private static final Map<Long, Session> sessions = new ConcurrentHashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(1);

    private DhtCodec() {
    }

    /** A new session; userData comes back in every callback. Handles start at 1. */
    public static long create(OnDhtS300Callback callback, long userData) {
        if (callback == null) return 0;
        long handle = nextHandle.getAndIncrement();
        sessions.put(handle, new Session(callback, userData));
        return handle;
    }

    public static void destroy(long handle) {
        sessions.remove(handle);
    }

    private static int send(long handle, int command, byte... payload) {
        Session session = sessions.get(handle);
        if (session == null) return NO_SESSION;
        if (payload.length > Frames.MAX_PAYLOAD) return BAD_ARGUMENT;
        try {
            return session.callback.onSend(session.userData, Frames.encode(command, payload));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return SEND_INTERRUPTED;
        }
    }

    public static void addPackage(long handle, byte[] pkg) {
        Session session = sessions.get(handle);
        if (session == null || pkg == null) return;
        for (Frames.Frame frame : session.reader.feed(pkg)) {
            try {
                dispatch(session, frame);
            } catch (ArrayIndexOutOfBoundsException shortPayload) {
                // a frame whose payload is shorter than its command needs is dropped
            }
        }
    }

    /** Payload bytes from offset as text, without the zero padding at the end. */
    private static String text(byte[] p, int offset) {
        int end = p.length;
        while (end > offset && p[end - 1] == 0) end--;
        return new String(p, offset, end - offset, StandardCharsets.UTF_8);
    }

    private static void dispatch(Session s, Frames.Frame f) {
        OnDhtS300Callback cb = s.callback;
        long u = s.userData;
        switch (f.command) {
            case SLEEP_CHANGED: cb.onSleepStatusChanged(u, f.command, f.payload[0]); return;
            case INPUT_CHANGED: cb.onInputSourceChanged(u, f.command, f.payload[0]); return;
            case MUTED_CHANGED: cb.onMutedChanged(u, f.command, f.payload[0]); return;
            case ATMOS_CHANGED: cb.onAtmosStatusChanged(u, f.command, f.payload[0]); return;
            case MODE_CHANGED:
                cb.onModeChanged(u, f.command, f.payload[0], f.payload[1], f.payload[2], f.payload[3]);
                return;
            case VOLUME_CHANGED: cb.onVolumeChanged(u, f.command, f.payload[0]); return;
            default:
        }
        if ((f.command & Frames.REPLY) == 0 || f.command >= SLEEP_CHANGED) return; // not for the app
        int request = f.command & ~Frames.REPLY;
        int status = f.at(0);
        if (status != OK) {
            cb.onResult(u, request, status);
            return;
        }
        switch (request) {
            case GET_CONFIG:
                cb.onConfig(u, status, DhtProtocol.config(f.payload, 1));
                break;
            case GET_UID:
                cb.onUid(u, status, text(f.payload, 1));
                break;
            case GET_SERIAL_NUM:
                cb.onSerialNum(u, request, text(f.payload, 1));
                break;
            default:
                // GET_PRODUCT_INFO's version and SKU have no callback of their own
                cb.onResult(u, request, status);
        }
    }

    public static int getConfig(long handle) {
        return send(handle, GET_CONFIG);
    }

    /** Passed on to the sound bar, which keeps the setting; no heartbeat frames run here. */
    public static int enableHeartbeat(long handle, int enable) {
        return send(handle, ENABLE_HEARTBEAT, (byte) enable);
    }

    /** Passed on to the sound bar, which keeps the setting; nothing is resent here. */
    public static int enableResend(long handle, int enable) {
        return send(handle, ENABLE_RESEND, (byte) enable);
    }

    public static int getUID(long handle) {
        return send(handle, GET_UID);
    }

    public static int getSerialNum(long handle) {
        return send(handle, GET_SERIAL_NUM);
    }

    public static int resetDefault(long handle) {
        return send(handle, RESET_DEFAULT);
    }

    public static int getProductInfo(long handle) {
        return send(handle, GET_PRODUCT_INFO);
    }

    /** The name bytes as given (callers add a trailing 0). */
    public static int setBluetoothName(long handle, byte[] name) {
        if (name == null) return sessions.containsKey(handle) ? BAD_ARGUMENT : NO_SESSION;
        return send(handle, SET_BLUETOOTH_NAME, name);
    }

    /** index 0 tremble, 1 center, 2 bass of the current mode; value 0..6 (3 is 0 dB). */
    public static int setEQ(long handle, int index, int value) {
        return send(handle, SET_EQ, (byte) index, (byte) value);
    }

    public static int setMode(long handle, int mode) {
        return send(handle, SET_MODE, (byte) mode);
    }

    public static int setVolume(long handle, int value) {
        return send(handle, SET_VOLUME, (byte) value);
    }

    public static int setInputSource(long handle, int inputSource) {
        return send(handle, SET_INPUT_SOURCE, (byte) inputSource);
    }

    public static int setMuted(long handle, int isMuted) {
        return send(handle, SET_MUTED, (byte) isMuted);
    }

    public static int setSleepStatus(long handle, int isSleep) {
        return send(handle, SET_SLEEP_STATUS, (byte) isSleep);
    }

    public static int setPowerNotifyTone(long handle, int enable) {
        return send(handle, SET_POWER_NOTIFY_TONE, (byte) enable);
    }

    public static int setSourceChangeTone(long handle, int enable) {
        return send(handle, SET_SOURCE_CHANGE_TONE, (byte) enable);
    }
}
