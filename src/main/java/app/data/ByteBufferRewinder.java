/*
 * Lets Glide reread a ByteBuffer from the start. The Factory wraps each incoming buffer, and
 * rewindAndGet resets its position before returning it. No copy is made, so every reader shares
 * one buffer.
 */
package app.data;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferRewinder implements DataRewinder<ByteBuffer> {

    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Sets the position back to 0 and leaves the limit as it is: a buffer read up to position 700
     * of 1000 is readable again from byte 0 to 1000. The cast to Buffer makes the call bind to
     * Buffer.position(int), which also exists on runtimes without the ByteBuffer override.
     */
    @Override
    public ByteBuffer rewindAndGet() throws IOException {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }

    /**
     * Factory for producing {@link ByteBufferRewinder}s from {@link ByteBuffer}s.
     */
    public static final class Factory implements DataRewinder.Factory<ByteBuffer> {
        /**
         * Wraps the given buffer directly and keeps its current position until rewindAndGet is
         * called.
         */
        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }

        /**
         * Glide chooses this factory for data whose class is ByteBuffer.
         */
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }

}
