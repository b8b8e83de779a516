/*
 * Key-bearing contract mapping a Resource to a new one for a requested output width and height.
 */
package app.image.core;

import engine.Resource;

import android.content.Context;

public interface Transformation<T> extends Key {
   Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);
}
