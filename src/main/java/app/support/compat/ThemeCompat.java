/*
 * Forwards to Resources.Theme.rebase on the theme it is given.
 */
package app.support.compat;

import android.content.res.Resources;

public final class ThemeCompat {
    public static void rebaseTheme(Resources.Theme theme) {
        theme.rebase();
    }
}
