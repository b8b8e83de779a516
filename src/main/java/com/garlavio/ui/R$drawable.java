/*
 * Resource ids for two icons and the seek bar background, style and thumb drawables.
 */
package com.garlavio.ui;

public final class R$drawable {
    public static final int ic_a = 0x7f0700b3;
    public static final int ic_clear = 0x7f0700c7;
    public static final int seekbar_background = 0x7f070158;
    public static final int seekbar_style = 0x7f07015a;
    public static final int seekbar_thumb = 0x7f07015b;
}
