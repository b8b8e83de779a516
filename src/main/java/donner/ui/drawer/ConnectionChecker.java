package donner.ui.drawer;

/** Keeps the main page's one-time version check (CheckConnectionJob) from running twice. */
public final class ConnectionChecker {
    /**
     * Only a caller sets this; nothing in this class resets it.
     */
    public boolean checked;
}
