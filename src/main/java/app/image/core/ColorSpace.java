/*
 * Enumerates the two color spaces a caller can choose: SRGB and DISPLAY_P3.
 */
package app.image.core;

public enum ColorSpace {
   SRGB,
   DISPLAY_P3;
}
