/*
 * Callbacks for a connection being made or suspended, the latter with an int argument.
 */
package api.internal;

public interface ConnectionCallbacks {
    void onConnected();

    void onConnectionSuspended(int i);
}
