/*
 * Reads an image's type from the file descriptor held by a rewinder, and serves as the type
 * callback that c_2.d calls once per parser. Each call opens a new FileInputStream on the
 * descriptor and wraps it in a pooled buffered stream backed by the shared array pool. One parser
 * reads it, then the stream is closed and the rewinder's a() is called again.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import pool.ArrayPool;

import streams.PooledBufferedInputStream;

public final class a_2 implements c_2.b_2 {
    public final ArrayPool b;
    public final ParcelFileDescriptorRewinder a;

    public a_2(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
        this.a = rewinder;
        this.b = arrayPool;
    }

    public final ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
        PooledBufferedInputStream stream = null;
        ImageHeaderParser.ImageType type;
        try {
            stream = new PooledBufferedInputStream(new FileInputStream(this.a.a().getFileDescriptor()), this.b);
            type = imageHeaderParser.getType(stream);
        } catch (Throwable th) {
            // The stream is still null if opening the FileInputStream or wrapping it threw, so
            // there is nothing to close in that case.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException unused) {
                }
            }
            // On failure the rewinder's a() still runs after the close attempt, and the original
            // throwable is rethrown; close errors are ignored on both paths so they cannot replace
            // the parser's result or exception.
            this.a.a();
            throw th;
        }
        try {
            stream.close();
        } catch (IOException unused) {
        }
        this.a.a();
        return type;
    }
}
