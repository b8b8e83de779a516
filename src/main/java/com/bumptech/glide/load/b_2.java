/*
 * Reads an image's orientation from the file descriptor held by a rewinder, and serves as the
 * orientation callback that c_2.b calls once per parser. Each call opens a new stream on the
 * descriptor, buffered through the array pool, and gives the parser both the stream and the pool.
 * It then closes the stream and calls the rewinder's a() again.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import pool.ArrayPool;

import streams.PooledBufferedInputStream;

public final class b_2 implements c_2.a_2 {
    public final ArrayPool b;
    public final ParcelFileDescriptorRewinder a;

    public b_2(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
        this.a = rewinder;
        this.b = arrayPool;
    }

    public final int a(ImageHeaderParser imageHeaderParser) throws IOException {
        PooledBufferedInputStream stream = null;
        int orientation;
        try {
            stream = new PooledBufferedInputStream(new FileInputStream(this.a.a().getFileDescriptor()), this.b);
            // A -1 from the parser is passed on unchanged; c_2.b treats it as no answer and tries
            // the next parser.
            orientation = imageHeaderParser.getOrientation(stream, this.b);
        } catch (Throwable th) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException unused) {
                }
            }
            // As on success, the stream is closed and a() is called before the throwable
            // propagates, and close errors are swallowed.
            this.a.a();
            throw th;
        }
        try {
            stream.close();
        } catch (IOException unused) {
        }
        this.a.a();
        return orientation;
    }
}
