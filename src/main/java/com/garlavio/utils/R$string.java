/*
 * One integer constant that holds the id of the app name string.
 */
package com.garlavio.utils;

public final class R$string {
    public static final int app_name = 2131755055;
}
