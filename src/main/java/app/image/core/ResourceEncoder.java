/*
 * Encoder of Resource values that also reports which EncodeStrategy applies under given Options.
 */
package app.image.core;

import engine.Resource;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
   EncodeStrategy getEncodeStrategy(Options options);
}
