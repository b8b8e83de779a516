package com.garlavio.webview;

/**
 * Holds the same id as the utils module's app_name.
 */
public final class R$string {
    public static final int app_name = 2131755055;
}
