/*
 * handles reports whether a source and options are supported; decode turns a source into a
 * Resource for a target width and height.
 */
package app.image.core;

import engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
   Resource<Z> decode(T source, int width, int height, Options options) throws IOException;

   boolean handles(T source, Options options) throws IOException;
}
