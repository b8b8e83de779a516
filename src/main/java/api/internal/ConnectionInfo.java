/*
 * Mutable fields: millisecond timestamp, last k_2 result, retry count and flags.
 */
package api.internal;

import ca.k_2;

public final class ConnectionInfo {
    public long timestampMillis;
    public k_2 lastResult;
    public int retryCount;
    public int flags;
}
