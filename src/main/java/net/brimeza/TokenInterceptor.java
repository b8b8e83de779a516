package net.brimeza;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import app.signing.EmptySignatureException;
import app.signing.RequestSigning;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * Puts the call's params under "data", adds the common fields, the access token and the sign
 * (RequestSigning.fixBody) and encrypts the body (RequestSigning.encryptToString). On the way back
 * it decrypts a {"content": ...} answer with the stored secret, so Retrofit reads plain JSON.
 */
public final class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        JSONObject body = new JSONObject();
        try {
            RequestBody requestBody = request.body();
            // A body of length 0 adds no "data" key; -1, an unknown length, is still read.
            if (requestBody != null && requestBody.contentLength() != 0) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                body.put("data", new JSONObject(buffer.readString(StandardCharsets.UTF_8)));
            }
            // getFile is the URL's path together with its query string.
            RequestSigning.fixBody(body, request.url().url().getFile());
        } catch (JSONException | EmptySignatureException e) {
            // intercept may only throw IOException as a checked exception, so signing failures are
            // wrapped and OkHttp fails the call with it.
            throw new IOException("request body can't be signed", e);
        }
        Request signed = request.newBuilder()
                .method("POST", RequestBody.create(RequestSigning.encryptToString(body), null))
                .build();
        Response response = chain.proceed(signed);
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return response;
        }
        MediaType contentType = responseBody.contentType();
        // string() reads and closes the original body, so a new body holding the plain text takes
        // its place.
        String plain = RequestSigning.decryptWithStoredSecret(responseBody.string());
        return response.newBuilder().body(ResponseBody.create(plain, contentType)).build();
    }
}
