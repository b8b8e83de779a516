package app.actions;

import android.view.View;

import app.jaltavik.ui.SettingsLinkClickListener;

/**
 * Shared click handlers of the device setting pages. OPEN_GUIDE opens the quick start guide, the
 * specification web page that the earbuds' setting page opens too (no sound bar guide address is
 * known).
 */
public final class ClickHandlers {
    /**
     * The same listener instance as the earbuds' setting page, so both pages open the same
     * specification page.
     */
    public static final View.OnClickListener OPEN_GUIDE = SettingsLinkClickListener.specLinkListener;

    private ClickHandlers() {
    }
}
