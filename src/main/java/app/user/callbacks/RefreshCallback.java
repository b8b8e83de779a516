package app.user.callbacks;

/**
 * Asks the implementer to reload its content through onRefresh.
 */
public interface RefreshCallback {
    void onRefresh();
}
