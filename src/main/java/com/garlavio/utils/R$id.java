/*
 * Fixed integer ids for two status bar views, held as compile-time constants.
 */
package com.garlavio.utils;

public final class R$id {
    public static final int statusbarutil_fake_status_bar_view = 2131296984;
    public static final int statusbarutil_translucent_view = 2131296985;
}
