/*
 * Stand-in for the earbuds' ("jaltavik") protocol inside libjaltavik.so (not available): command
 * ids and payload layouts of stubs/PROTOCOL.md, shared by JaltavikCodec and the stand-in earbuds.
 */
package stubs.codec;

import com.quarolio.nativelib.JaltavikBalancerT;
import com.quarolio.nativelib.JaltavikConfigT;
import com.quarolio.nativelib.JaltavikNotifyT;

import java.io.ByteArrayOutputStream;

public final class JaltavikProtocol {
    public static final int GET_CONFIG = 0x01;
    public static final int GET_BALANCER = 0x02;
    public static final int SET_BALANCER = 0x03;
    public static final int GET_UID = 0x04;
    public static final int SET_BLUETOOTH_NAME = 0x05;
    public static final int SET_NOISE = 0x06;
    public static final int ENABLE_NOISE = 0x07;
    public static final int ENABLE_GAME = 0x08;
    public static final int ENABLE_HIGH_SOUND = 0x09;
    public static final int ENABLE_AUTO_POWER_OFF = 0x0A;
    public static final int ENABLE_KEY_CONTROL = 0x0B;
    public static final int KEY_CONTROL = 0x0C;
    public static final int RESET_KEY_CONTROL = 0x0D;
    public static final int ENABLE_BALANCER = 0x0E;
    public static final int ENABLE_NOTIFY_STATUS = 0x0F;
    /** Sent by the earbuds on their own: batteries, noise mode, TWS link. */
    public static final int NOTIFY = 0xC0;

    public static final int OK = 0;
    public static final int BAD_PARAMETER = 1;
    public static final int UNKNOWN_COMMAND = 2;

    /** Bytes of a balancer payload: type, eight left bands, eight right bands (100 Hz up). */
    public static final int BALANCER_SIZE = 17;

    private JaltavikProtocol() {
    }

    private static void array(ByteArrayOutputStream out, byte[] bytes) {
        if (bytes == null) bytes = new byte[0];
        out.write(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    /** The config in JaltavikConfigT's parcel order; each byte array is preceded by its length. */
    public static byte[] config(JaltavikConfigT c) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(c.color);
        out.write(c.noiseGrade);
        array(out, c.currentKeyUI);
        for (byte b : new byte[]{c.currentHighSound, c.currentAutoPowerOff, c.currentGame, c.leftEarPower,
                c.rightEarPower, c.chargePower, c.noiseMode, c.enableTWS, c.statusTWS, c.enableSwitchNoise,
                c.enableNotifyPower, c.enableKeyControl, c.enableCheckinEar, c.enableBalancer, c.enableHearID,
                c.enableTestEarplug, c.enableEchoSN, c.enableHighSound, c.enableAutoPowerOff, c.enableGame}) {
            out.write(b);
        }
        array(out, c.version);
        array(out, c.bluetoothName);
        array(out, c.serialNum);
        return out.toByteArray();
    }

    /** Reads what {@link #config} writes, starting at offset. */
    public static JaltavikConfigT config(byte[] p, int offset) {
        int[] at = {offset};
        JaltavikConfigT c = new JaltavikConfigT();
        c.color = p[at[0]++];
        c.noiseGrade = p[at[0]++];
        c.currentKeyUI = array(p, at);
        c.currentHighSound = p[at[0]++];
        c.currentAutoPowerOff = p[at[0]++];
        c.currentGame = p[at[0]++];
        c.leftEarPower = p[at[0]++];
        c.rightEarPower = p[at[0]++];
        c.chargePower = p[at[0]++];
        c.noiseMode = p[at[0]++];
        c.enableTWS = p[at[0]++];
        c.statusTWS = p[at[0]++];
        c.enableSwitchNoise = p[at[0]++];
        c.enableNotifyPower = p[at[0]++];
        c.enableKeyControl = p[at[0]++];
        c.enableCheckinEar = p[at[0]++];
        c.enableBalancer = p[at[0]++];
        c.enableHearID = p[at[0]++];
        c.enableTestEarplug = p[at[0]++];
        c.enableEchoSN = p[at[0]++];
        c.enableHighSound = p[at[0]++];
        c.enableAutoPowerOff = p[at[0]++];
        c.enableGame = p[at[0]++];
        c.version = array(p, at);
        c.bluetoothName = array(p, at);
        c.serialNum = array(p, at);
        return c;
    }

    private static byte[] array(byte[] p, int[] at) {
        int length = p[at[0]++] & 0xFF;
        byte[] bytes = new byte[length];
        System.arraycopy(p, at[0], bytes, 0, length);
        at[0] += length;
        return bytes;
    }

    /** The balancer in JaltavikBalancerT's parcel order. */
    public static byte[] balancer(JaltavikBalancerT b) {
        return new byte[]{b.eqType,
                b.leftEar100, b.leftEar200, b.leftEar400, b.leftEar800,
                b.leftEar1600, b.leftEar3200, b.leftEar6400, b.leftEar12800,
                b.rightEar100, b.rightEar200, b.rightEar400, b.rightEar800,
                b.rightEar1600, b.rightEar3200, b.rightEar6400, b.rightEar12800};
    }

    public static JaltavikBalancerT balancer(byte[] p, int offset) {
        JaltavikBalancerT b = new JaltavikBalancerT();
        int i = offset;
        b.eqType = p[i++];
        b.leftEar100 = p[i++];
        b.leftEar200 = p[i++];
        b.leftEar400 = p[i++];
        b.leftEar800 = p[i++];
        b.leftEar1600 = p[i++];
        b.leftEar3200 = p[i++];
        b.leftEar6400 = p[i++];
        b.leftEar12800 = p[i++];
        b.rightEar100 = p[i++];
        b.rightEar200 = p[i++];
        b.rightEar400 = p[i++];
        b.rightEar800 = p[i++];
        b.rightEar1600 = p[i++];
        b.rightEar3200 = p[i++];
        b.rightEar6400 = p[i++];
        b.rightEar12800 = p[i];
        return b;
    }

    /** Left, right and case battery (%), noise mode, TWS status. */
    public static byte[] notify(JaltavikNotifyT n) {
        return new byte[]{n.leftEarPower, n.rightEarPower, n.chargePower, n.noiseMode, n.statusTWS};
    }

    public static JaltavikNotifyT notify(byte[] p, int offset) {
        JaltavikNotifyT n = new JaltavikNotifyT();
        n.leftEarPower = p[offset];
        n.rightEarPower = p[offset + 1];
        n.chargePower = p[offset + 2];
        n.noiseMode = p[offset + 3];
        n.statusTWS = p[offset + 4];
        return n;
    }
}
