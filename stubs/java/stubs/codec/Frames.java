/*
 * Stand-in for the packet framing of the device protocol libraries libjaltavik.so and libdhts300.so
 * (not available): the frame format of stubs/PROTOCOL.md, shared by the codec (JaltavikCodec,
 * DhtCodec) and the stand-in devices.
 */
package stubs.codec;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Frame = AA 55 | command | length (2 bytes, little endian) | payload | checksum. */
public final class Frames {
    public static final int HEAD_1 = 0xAA;
    public static final int HEAD_2 = 0x55;
    /** Bytes around the payload: two header bytes, command, two length bytes, checksum. */
    public static final int OVERHEAD = 6;
    /** Longest payload either side sends; a header announcing more is taken for noise. */
    public static final int MAX_PAYLOAD = 512;
    /** A reply carries the command it answers with this bit set. */
    public static final int REPLY = 0x80;

    private Frames() {
    }

    /** Sum of the command, length and payload bytes, modulo 256. */
    static int checksum(byte[] frame, int from, int to) {
        int sum = 0;
        for (int i = from; i < to; i++) sum += frame[i] & 0xFF;
        return sum & 0xFF;
    }

    public static byte[] encode(int command, byte... payload) {
        byte[] frame = new byte[payload.length + OVERHEAD];
        frame[0] = (byte) HEAD_1;
        frame[1] = (byte) HEAD_2;
        frame[2] = (byte) command;
        frame[3] = (byte) payload.length;
        frame[4] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, frame, 5, payload.length);
        frame[frame.length - 1] = (byte) checksum(frame, 2, frame.length - 1);
        return frame;
    }

    /** One decoded frame. */
    public static final class Frame {
        public final int command;
        public final byte[] payload;

        public Frame(int command, byte[] payload) {
            this.command = command;
            this.payload = payload;
        }

        /** Payload byte i, 0 where the payload is shorter. */
        public int at(int i) {
            return i < payload.length ? payload[i] : 0;
        }
    }

    /**
     * Reassembles frames from chunks as they arrive: a frame may be split over several chunks and
     * a chunk may hold several frames. Bytes before a header and frames with a wrong checksum are
     * dropped.
     */
    public static final class Reader {
        private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

        public synchronized List<Frame> feed(byte[] chunk) {
            List<Frame> frames = new ArrayList<>();
            if (chunk != null) pending.write(chunk, 0, chunk.length);
            byte[] buf = pending.toByteArray();
            int pos = 0;
            while (true) {
                while (pos + 1 < buf.length && !((buf[pos] & 0xFF) == HEAD_1 && (buf[pos + 1] & 0xFF) == HEAD_2)) pos++;
                if (pos + 1 >= buf.length && pos < buf.length && (buf[pos] & 0xFF) != HEAD_1) pos = buf.length;
                if (buf.length - pos < OVERHEAD) break;
                int length = (buf[pos + 3] & 0xFF) | (buf[pos + 4] & 0xFF) << 8;
                if (length > MAX_PAYLOAD) {
                    pos++;
                    continue;
                }
                if (buf.length - pos < length + OVERHEAD) break;
                int end = pos + OVERHEAD + length;
                if (checksum(buf, pos + 2, end - 1) == (buf[end - 1] & 0xFF)) {
                    byte[] payload = new byte[length];
                    System.arraycopy(buf, pos + 5, payload, 0, length);
                    frames.add(new Frame(buf[pos + 2] & 0xFF, payload));
                    pos = end;
                } else {
                    pos++; // not a frame after all: look for the next header
                }
            }
            pending.reset();
            pending.write(buf, pos, buf.length - pos);
            return frames;
        }
    }
}
