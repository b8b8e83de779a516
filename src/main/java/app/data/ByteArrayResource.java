/*
 * Holds a non-null byte array for x_2. c reports the type byte[], get returns the array itself, b
 * returns its length in bytes and d does nothing.
 */
package app.data;

import a5.x_2;

import java.util.Objects;

public final class ByteArrayResource implements x_2<byte[]> {

    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        // A null array fails here with a NullPointerException carrying this message, so the other
        // methods can use bytes without checking.
        this.bytes = Objects.requireNonNull(bytes, "Argument must not be null");
    }

    @Override
    public final Class<byte[]> c() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        // Returns the stored array itself, so changes made by a caller are visible to every later
        // get.
        return bytes;
    }

    @Override
    public final int b() {
        // Equals the array length, e.g. 4096 for a 4096-byte array.
        return bytes.length;
    }

    @Override
    public final void d() {
        // Do nothing.
    }

}
