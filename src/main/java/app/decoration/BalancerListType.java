/*
 * Gson type token that keeps the generic type List<CustomBalancer> at runtime, so Gson can read
 * JSON into that list type.
 */
package app.decoration;

import com.quarolio.nativelib.CustomBalancer;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class BalancerListType extends TypeToken<List<CustomBalancer>> {
}
