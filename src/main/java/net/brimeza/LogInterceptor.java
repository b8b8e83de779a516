/*
 * Logs each call at debug level, the request on the way out and the response after chain.proceed
 * returns, both run through prettyJson. The request body is written into a separate buffer for
 * logging; only a body that RequestSigning.isTextBody accepts is decrypted, and any other body is
 * logged as an empty string.
 */
package net.brimeza;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.logging.AppLog;
import app.signing.RequestSigning;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * Logs each call as it goes out and comes back, with its body decrypted.
 */
public final class LogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String body = "";
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            if (RequestSigning.isTextBody(buffer)) {
                body = RequestSigning.decryptWithStoredSecret(buffer.readString(StandardCharsets.UTF_8));
            }
        }
        AppLog.debug("--> " + request.method() + " " + request.url() + "\n" + RequestSigning.prettyJson(body));
        // The request is sent on as it came in; logging changes neither its headers nor its body.
        Response response = chain.proceed(request);
        AppLog.debug("<-- " + response.code() + " " + request.url() + "\n"
                + RequestSigning.prettyJson(RequestSigning.decryptResponseBody(response)));
        return response;
    }
}
