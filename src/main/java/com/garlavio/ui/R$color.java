/*
 * Resource ids for the black and white colors, written in hex.
 */
package com.garlavio.ui;

public final class R$color {
    public static final int black = 0x7f05002b;
    public static final int white = 0x7f0502b0;
}
