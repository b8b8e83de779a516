/*
 * Single-method contract for an operation that can be retried.
 */
package app.user.callbacks;

public interface Retryable {
   void retry();
}
