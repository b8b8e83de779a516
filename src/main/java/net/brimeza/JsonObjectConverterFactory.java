package net.brimeza;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Writes a NetService call's JSONObject body as its own JSON text. Gson would write the object's
 * fields ({"nameValuePairs": ...}), so this factory goes before the Gson one.
 */
public final class JsonObjectConverterFactory extends Converter.Factory {

    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        // Returning null lets Retrofit try the next factory, so every other body type still
        // reaches Gson.
        if (type != JSONObject.class) {
            return null;
        }
        // toString gives the compact JSON text, and the charset in JSON makes OkHttp encode it as
        // UTF-8.
        return (Converter<JSONObject, RequestBody>) value -> RequestBody.create(value.toString(), JSON);
    }
}
