package io.line;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import io.line.c_2;

/**
 * Reads lines from an {@link InputStream} through an internal byte buffer.
 */
public final class LineReader implements Closeable {
    /**
     * Underlying input stream.
     */
    public final InputStream in;

    /**
     * The Charset used to decode data.
     */
    public final Charset charset;

    /**
     * Buffered data is stored in {@code buf}. As long as no exception occurs,
     * 0 <= {@code pos} <= {@code end} and the data in the range
     * [{@code pos}, {@code end}] is buffered for reading. At end of stream,
     * {@code pos == end}.
     */
    public byte[] buf;

    /**
     * Current position in {@link #buf}.
     */
    public int pos;

    /**
     * End of the valid data in {@link #buf}.
     */
    public int end;

    /**
     * Constructs a new {@code LineReader} with the specified encoding.
     *
     * @param in      the {@code InputStream} to read from.
     * @param charset the encoding to be used to decode data to Unicode.
     * @throws NullPointerException     if {@code charset == null}.
     * @throws IllegalArgumentException if the specified encoding is not supported.
     */
    public LineReader(InputStream in, Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        }
        // Only a charset equal to c_2.a is accepted. Any other charset throws, even one the
        // platform supports.
        if (!charset.equals(c_2.a)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.in = in;
        this.charset = charset;
        this.buf = new byte[8192];
    }

    /**
     * Closes this reader. This implementation closes the underlying source. This
     * operation can have no effects on a closed reader.
     *
     * @throws IOException if an I/O error occurs while closing this reader.
     */
    @Override
    public void close() throws IOException {
        // Close uses the same lock as readLine. Setting buf to null marks the reader closed, so a
        // second close does not close the stream again.
        synchronized (in) {
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }

    /**
     * Reads the next line. A line ends with {@code "\n"} or {@code "\r\n"},
     * this end of line marker is not included in the result.
     *
     * @return the string containing the contents of the line.
     * @throws IOException if the reader is closed or some other I/O error occurs.
     */
    public String readLine() throws IOException {
        synchronized (in) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }

            // Read more data if all data were read or no data is available
            if (pos >= end) {
                // fill throws EOFException at end of stream, so readLine never returns null. A
                // final line with no newline is not returned.
                fill();
            }

            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    String res;
                    // The i != pos check keeps the '\r' test inside the current line. Example:
                    // "ab\r\n" at pos 0 finds '\n' at 3 and returns 2 bytes.
                    if (i != pos && buf[i - 1] == '\r') {
                        res = new String(buf, pos, i - 1 - pos, charset.name());
                    } else {
                        res = new String(buf, pos, i - pos, charset.name());
                    }
                    pos = i + 1;
                    return res;
                }
            }

            // No end of line was found. Buffer all data and stop when the end of line is read
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
                    // Only one trailing '\r' is dropped. This covers a "\r\n" split across two
                    // fills, where the '\r' ends the bytes already collected.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                out.write(buf, pos, end - pos);
                // Mark unread data as read
                end = -1;
                fill();
                // Look for data in the next read data
                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * Reads new input data into the buffer. Call only with a lock on
     * {@link #in}.
     */
    public void fill() throws IOException {
        // A read may return fewer bytes than buf.length. Only -1 is treated as end of stream.
        final int len = in.read(buf, 0, buf.length);
        if (len == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = len;
    }
}
