/*
 * Resource ids, in ascending alphabetical and numeric order, with names covering soft-input adjust
 * and state modes, eight gradient directions, text input types, and names such as line, rectangle,
 * pureColor and ripple.
 */
package com.garlavio.ui;

public final class R$id {
    public static final int adjustNothing = 0x7f09004e;
    public static final int adjustPan = 0x7f09004f;
    public static final int adjustResize = 0x7f090050;
    public static final int adjustUnspecified = 0x7f090051;
    /**
     * bl_tr, br_tl, tl_br and tr_bl name corner-to-corner pairs, each present with its reverse;
     * left_right, right_left, top_bottom and bottom_top do the same for edges.
     */
    public static final int bl_tr = 0x7f09007e;
    public static final int bottom_top = 0x7f090082;
    public static final int br_tl = 0x7f090088;
    public static final int left_right = 0x7f090197;
    public static final int line = 0x7f09019b;
    public static final int pureColor = 0x7f09023e;
    public static final int rectangle = 0x7f090242;
    public static final int right_left = 0x7f090252;
    public static final int ripple = 0x7f090255;
    public static final int stateAlwaysHidden = 0x7f0902cf;
    public static final int stateAlwaysVisible = 0x7f0902d0;
    public static final int stateHidden = 0x7f0902d1;
    public static final int stateUnchanged = 0x7f0902d2;
    public static final int stateUnspecified = 0x7f0902d3;
    public static final int stateVisible = 0x7f0902d4;
    public static final int textEmailAddress = 0x7f0902f6;
    public static final int textNumber = 0x7f0902f8;
    public static final int textPassword = 0x7f0902f9;
    public static final int tl_br = 0x7f090315;
    public static final int top_bottom = 0x7f090319;
    public static final int tr_bl = 0x7f09031b;
}
