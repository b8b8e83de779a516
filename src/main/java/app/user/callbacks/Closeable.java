/*
 * Single-method contract for an object that can be closed.
 */
package app.user.callbacks;

public interface Closeable {
   void close();
}
