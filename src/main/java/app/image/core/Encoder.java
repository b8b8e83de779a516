/*
 * Single-method contract that writes a T to a file under given Options and reports success as a
 * boolean.
 */
package app.image.core;

import java.io.File;

public interface Encoder<T> {
   boolean encode(T data, File file, Options options);
}
