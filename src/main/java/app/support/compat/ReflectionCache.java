/*
 * Static slots shared by callers: one Method, a boolean flag and a lock object.
 */
package app.support.compat;

import java.lang.reflect.Method;

public final class ReflectionCache {
    public static boolean initialized;
    public static Method cachedMethod;

    public static final Object lock = new Object();
}
