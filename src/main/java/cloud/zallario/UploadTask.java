/*
 * Performs one file upload on an executor thread and reports its outcome through UploadManager.
 * run checks that the file exists, opens a connection to httpUrl and requires it to be an
 * HttpURLConnection. It then applies the method and headers and streams the file body in 1 KB
 * chunks, reporting progress after each chunk. A 200 response calls the stored UploadParam's
 * onSuccess and removes its pending entry directly. Every other outcome is routed to
 * UploadManager.onFailure, which does the callback and the removal itself.
 */
package cloud.zallario;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UploadTask implements Runnable {
    public final String filePath;
    public final String fileTag;
    public final String httpUrl;
    public final String httpMethod;
    public final HashMap httpHeaders;

    @Override
    public final void run() {
        try {
            String failure;
            String path = filePath;
            String tag = fileTag;
            String url = httpUrl;
            String m = httpMethod;
            HashMap<String, List<Object>> hp = httpHeaders;
            // These Kotlin checks throw NullPointerException for a null field. The outer catch
            // then reports it through onFailure and rethrows.
            Intrinsics.checkNotNullParameter(path, "$filePath");
            Intrinsics.checkNotNullParameter(tag, "$fileTag");
            Intrinsics.checkNotNullParameter(url, "$httpUrl");
            Intrinsics.checkNotNullParameter(m, "$httpMethod");

            File file = new File(path);
            // A missing file is reported before any network work starts.
            if (!file.exists()) {
                UploadManager manager = UploadManager.INSTANCE;
                failure = "file not exists";
                manager.onFailure(tag, failure);
                return;
            }

            URL address = new URL(url);
            URLConnection connection;
            try {
                connection = address.openConnection();
            } catch (Throwable e) {
                UploadManager manager = UploadManager.INSTANCE;
                // The openConnection prefix keeps these errors distinct from transfer errors,
                // which use their own prefix.
                String message = Intrinsics.stringPlus("openConnection ", e.getMessage());
                manager.onFailure(tag, message);
                return;
            }

            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            if (connection instanceof HttpURLConnection) {
                HttpURLConnection httpConnection = (HttpURLConnection) connection;
                // Declares the exact body length up front, so the body is streamed with that
                // Content-Length rather than buffered in memory. Writing more or fewer bytes than
                // file.length() makes the request fail.
                httpConnection.setFixedLengthStreamingMode(file.length());
                httpConnection.setRequestMethod(m);
                // Only the first value of each header list is sent, converted with String.valueOf.
                // Null or empty lists are skipped.
                if (hp != null) {
                    Iterable keys = hp.keySet();
                    if (keys != null) {
                        Iterator iterator = keys.iterator();

                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            List values = (List) hp.get(key);
                            if (values != null && !values.isEmpty()) {
                                Object value = values.get(0);
                                connection.setRequestProperty(key, String.valueOf(value));
                            }
                        }
                    }
                }

                connection.connect();

                try {
                    BufferedOutputStream output = new BufferedOutputStream(((HttpURLConnection) connection).getOutputStream());
                    BufferedInputStream input = new BufferedInputStream(new FileInputStream(file));
                    // Example for a 2500-byte file: reads of 1024, 1024 and 452 bytes give sent
                    // values of 1024, 2048 and 2500, which report progress 40, 81 and 100.
                    byte[] buffer = new byte[1024];
                    long sent = 0L;
                    long total = file.length();

                    // read returns -1 at end of file, which ends the loop. An empty file therefore
                    // produces no progress call, so onProgress never divides by a zero total.
                    for (int read = 0; (read = input.read(buffer)) > 0; ) {
                        output.write(buffer, 0, read);
                        sent += read;
                        UploadManager.INSTANCE.onProgress(tag, sent, total);
                    }

                    output.flush();
                    output.close();
                    input.close();
                } catch (Throwable e) {
                    failure = "transmitting file ";
                    String message = e.getMessage();
                    UploadManager.INSTANCE.onFailure(tag, Intrinsics.stringPlus(failure, message));
                    return;
                }

                // Reading the response code waits for the server's reply after the whole body has
                // been sent.
                int responseCode = httpConnection.getResponseCode();
                String logLine = "------code " + responseCode + ", msg " + httpConnection.getResponseMessage();
                Log.d("CloudStorage", logLine);
                // Only exactly 200 counts as success. Other 2xx codes go to onFailure like any
                // error.
                if (responseCode == 200) {
                    // The success path bypasses UploadManager and reads and removes the pending
                    // entry itself, locking on the same map.
                    LinkedHashMap pending = UploadManager.pendingUploads;
                    UploadParam param;
                    synchronized (pending) {
                        param = (UploadParam) pending.get(tag);
                    }
                    if (param != null) {
                        UploadCallback callback = param.listener;
                        if (callback != null) {
                            String paramTag = param.fileTag;
                            String paramPath = param.filePath;
                            String fileUrl = param.fileUrlIfSuccessful;
                            callback.onSuccess(paramTag, paramPath, fileUrl);
                        }

                        synchronized (pending) {
                            pending.remove(tag);
                        }
                    }
                } else {
                    UploadManager manager = UploadManager.INSTANCE;
                    String message = "will parse error";
                    manager.onFailure(tag, message);
                }
                // Errors from disconnect are ignored because the outcome has already been
                // reported.
                try {
                    ((HttpURLConnection) connection).disconnect();
                } catch (Throwable ignored) {}
                return;
            }

            // Reached when the URL's scheme yields a connection that is not HTTP, such as a file
            // URL.
            UploadManager.INSTANCE.onFailure(tag, "is not HttpURLConnection");
        } catch (Throwable thrown) {
            // Errors outside the inner handlers are reported through onFailure before leaving
            // run(). Examples are a malformed URL or a failed response read.
            UploadManager.INSTANCE.onFailure(fileTag, Intrinsics.stringPlus("upload ", thrown.getMessage()));
            throw rethrow(thrown);
        }
    }

    /**
     * Stores the arguments without checking them. The null checks happen when run starts.
     */
    public UploadTask(String filePath, String fileTag, String httpUrl, String httpMethod, HashMap httpHeaders) {
        this.filePath = filePath;
        this.fileTag = fileTag;
        this.httpUrl = httpUrl;
        this.httpMethod = httpMethod;
        this.httpHeaders = httpHeaders;
    }

    // Lets checked exceptions from the connection leave run() unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
