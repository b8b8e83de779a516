/*
 * Callback with success and failure hooks, neither of which carries any argument.
 */
package app.signing;

public interface RequestCallback {

    void onSuccess();

    void onFailure();
}
