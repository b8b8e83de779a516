/*
 * Listener with argument-free hooks for socket open, message, closing, closed and failure events.
 */
package app.signing;

public interface SocketEventListener {

    void onOpen();
    void onMessage();
    void onClosing();
    void onClosed();
    void onFailure();
}
