/*
 * Stand-in for libjaltavik.so, the earbuds' protocol codec (not available): stubs/native/jaltavik.c
 * hands every native method of com.quarolio.nativelib.JaltavikUtils to the static method of the
 * same name here. Commands are framed as stubs/PROTOCOL.md says and handed to the callback's
 * onSend; frames from the earbuds are reassembled in addPackage and parsed into the callbacks.
 */
package stubs.codec;

import com.quarolio.nativelib.JaltavikBalancerT;
import com.quarolio.nativelib.OnRanCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import static stubs.codec.JaltavikProtocol.*;

public final class JaltavikCodec {
    /** Returned by a command whose handle is not (or no longer) a live session. */
    public static final int NO_SESSION = -1;
    /** Returned by a command whose argument can't be encoded (a null balancer or name, a name over 512 bytes). */
    public static final int BAD_ARGUMENT = -2;
    /** Returned when onSend was interrupted. */
    public static final int SEND_INTERRUPTED = -3;

    private static final class Session {
        final OnRanCallback callback;
        final long userData;
        final Frames.Reader reader = new Frames.Reader();

        Session(OnRanCallback callback, long userData) {
            this.callback = callback;
            this.userData = userData;
        }
    }

    private static final Map<Long, Session> sessions = new ConcurrentHashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(1);

    private JaltavikCodec() {
    }

    /** A new session; uid comes back as userData in every callback. Handles start at 1. */
    public static long admateCreate(OnRanCallback callback, long uid) {
        if (callback == null) return 0;
        long handle = nextHandle.getAndIncrement();
        sessions.put(handle, new Session(callback, uid));
        return handle;
    }

    public static void jaltavikDestroy(long handle) {
        sessions.remove(handle);
    }

    private static int send(long handle, int command, byte... payload) {
        Session session = sessions.get(handle);
        if (session == null) return NO_SESSION;
        if (payload.length > Frames.MAX_PAYLOAD) return BAD_ARGUMENT;
        byte[] frame = Frames.encode(command, payload);
        try {
            return session.callback.onSend(session.userData, frame, frame.length);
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
            } catch (ArrayIndexOutOfBoundsException | NegativeArraySizeException shortPayload) {
                // a frame whose payload is shorter than its command needs is dropped
            }
        }
    }

    private static void dispatch(Session s, Frames.Frame frame) {
        OnRanCallback cb = s.callback;
        if (frame.command == NOTIFY) {
            cb.onNotify(s.userData, OK, JaltavikProtocol.notify(frame.payload, 0));
            return;
        }
        if ((frame.command & Frames.REPLY) == 0 || frame.command >= NOTIFY) return; // not for the app
        int request = frame.command & ~Frames.REPLY;
        int status = frame.at(0);
        if (status != OK) {
            cb.onResult(s.userData, request, status);
            return;
        }
        switch (request) {
            case GET_CONFIG:
                cb.onConfig(s.userData, status, JaltavikProtocol.config(frame.payload, 1));
                break;
            case GET_BALANCER:
                cb.onBalancer(s.userData, status, JaltavikProtocol.balancer(frame.payload, 1));
                break;
            case GET_UID:
                byte[] uid = new byte[frame.payload.length - 1];
                System.arraycopy(frame.payload, 1, uid, 0, uid.length);
                cb.onUid(s.userData, status, uid);
                break;
            default:
                cb.onResult(s.userData, request, status);
        }
    }

    public static int getConfig(long handle) {
        return send(handle, GET_CONFIG);
    }

    public static int getBalancer(long handle) {
        return send(handle, GET_BALANCER);
    }

    public static int setBalancer(long handle, JaltavikBalancerT balancer) {
        if (balancer == null) return sessions.containsKey(handle) ? BAD_ARGUMENT : NO_SESSION;
        return send(handle, SET_BALANCER, JaltavikProtocol.balancer(balancer));
    }

    public static int getUid(long handle) {
        return send(handle, GET_UID);
    }

    /** The name bytes as given (callers add a trailing 0). */
    public static int setBluetoothName(long handle, byte[] name) {
        if (name == null) return sessions.containsKey(handle) ? BAD_ARGUMENT : NO_SESSION;
        return send(handle, SET_BLUETOOTH_NAME, name);
    }

    public static int setNoise(long handle, int mode, int grade) {
        return send(handle, SET_NOISE, (byte) mode, (byte) grade);
    }

    public static int enableNoise(long handle, int enable) {
        return send(handle, ENABLE_NOISE, (byte) enable);
    }

    public static int enableGame(long handle, int enable) {
        return send(handle, ENABLE_GAME, (byte) enable);
    }

    public static int enableHighSound(long handle, int enable) {
        return send(handle, ENABLE_HIGH_SOUND, (byte) enable);
    }

    public static int enableAutoPowerOff(long handle, int enable) {
        return send(handle, ENABLE_AUTO_POWER_OFF, (byte) enable);
    }

    public static int enableKeyControl(long handle, int enable) {
        return send(handle, ENABLE_KEY_CONTROL, (byte) enable);
    }

    /** action = key slot 1..8 (left/right of long, single, double, triple), key = function 0..8. */
    public static int keyControl(long handle, int action, int key) {
        return send(handle, KEY_CONTROL, (byte) action, (byte) key);
    }

    /** gesture 0 single, 1 double, 2 triple, 3 long press back to the factory functions. */
    public static int resetKeyControl(long handle, int gesture) {
        return send(handle, RESET_KEY_CONTROL, (byte) gesture);
    }

    public static int enableBalancer(long handle, int enable) {
        return send(handle, ENABLE_BALANCER, (byte) enable);
    }

    public static int enableNotifyStatus(long handle, int enable) {
        return send(handle, ENABLE_NOTIFY_STATUS, (byte) enable);
    }
}
