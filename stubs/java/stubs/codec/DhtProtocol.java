/*
 * Stand-in for the sound bar's (DHT-S300) protocol inside libdhts300.so (not available): command
 * ids and payload layouts of stubs/PROTOCOL.md, shared by DhtCodec and the stand-in sound bar.
 */
package stubs.codec;

import com.quarolio.nativelib.DhtS300ConfigT;

public final class DhtProtocol {
    public static final int GET_CONFIG = 0x01;
    public static final int ENABLE_HEARTBEAT = 0x02;
    public static final int ENABLE_RESEND = 0x03;
    public static final int GET_UID = 0x04;
    public static final int GET_SERIAL_NUM = 0x05;
    public static final int RESET_DEFAULT = 0x06;
    public static final int GET_PRODUCT_INFO = 0x07;
    public static final int SET_BLUETOOTH_NAME = 0x08;
    public static final int SET_EQ = 0x09;
    public static final int SET_MODE = 0x0A;
    public static final int SET_VOLUME = 0x0B;
    public static final int SET_INPUT_SOURCE = 0x0C;
    public static final int SET_MUTED = 0x0D;
    public static final int SET_SLEEP_STATUS = 0x0E;
    public static final int SET_POWER_NOTIFY_TONE = 0x0F;
    public static final int SET_SOURCE_CHANGE_TONE = 0x10;
    /** Sent by the sound bar whenever the value changes, asked for or not (remote, buttons). */
    public static final int SLEEP_CHANGED = 0xC1;
    public static final int INPUT_CHANGED = 0xC2;
    public static final int MUTED_CHANGED = 0xC3;
    public static final int ATMOS_CHANGED = 0xC4;
    /** mode, then tremble, center and bass of that mode. */
    public static final int MODE_CHANGED = 0xC5;
    public static final int VOLUME_CHANGED = 0xC6;

    public static final int OK = 0;
    public static final int BAD_PARAMETER = 1;
    public static final int UNKNOWN_COMMAND = 2;

    public static final int CONFIG_SIZE = 23;

    private DhtProtocol() {
    }

    /** The 23 bytes in DhtS300ConfigT's parcel order. */
    public static byte[] config(DhtS300ConfigT c) {
        return new byte[]{c.vMajor, c.vMinor, c.vMinimum, c.sleep, c.volume, c.muted, c.intput, c.mode,
                c.atmosAvailable, c.trembleAtmos, c.centerAtmos, c.bassAtmos, c.trembleMusic, c.centerMusic,
                c.bassMusic, c.trembleFilm, c.centerFilm, c.bassFilm, c.trembleGame, c.centerGame, c.bassGame,
                c.powerNotifyTone, c.sourceChangeTone};
    }

    public static DhtS300ConfigT config(byte[] p, int offset) {
        DhtS300ConfigT c = new DhtS300ConfigT();
        int i = offset;
        c.vMajor = p[i++];
        c.vMinor = p[i++];
        c.vMinimum = p[i++];
        c.sleep = p[i++];
        c.volume = p[i++];
        c.muted = p[i++];
        c.intput = p[i++];
        c.mode = p[i++];
        c.atmosAvailable = p[i++];
        c.trembleAtmos = p[i++];
        c.centerAtmos = p[i++];
        c.bassAtmos = p[i++];
        c.trembleMusic = p[i++];
        c.centerMusic = p[i++];
        c.bassMusic = p[i++];
        c.trembleFilm = p[i++];
        c.centerFilm = p[i++];
        c.bassFilm = p[i++];
        c.trembleGame = p[i++];
        c.centerGame = p[i++];
        c.bassGame = p[i++];
        c.powerNotifyTone = p[i++];
        c.sourceChangeTone = p[i];
        return c;
    }

    /**
     * Offset of a mode's three levels (tremble, center, bass) in the config bytes: mode 1 music,
     * 2 film, 3 game, any other atmos, as DhtS300EqSettingActivity reads them.
     */
    public static int levelsOffset(int mode) {
        switch (mode) {
            case 1: return 12;
            case 2: return 15;
            case 3: return 18;
            default: return 9;
        }
    }
}
