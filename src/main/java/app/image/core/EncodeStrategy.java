/*
 * Three choices of what to encode: the source, the transformed value, or nothing.
 */
package app.image.core;

public enum EncodeStrategy {
   SOURCE,
   TRANSFORMED,
   NONE;
}
