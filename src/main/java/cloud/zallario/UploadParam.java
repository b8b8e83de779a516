/*
 * Holds one upload request: the file tag and path, the URL to report on success, and the HTTP
 * target, method and headers, plus an optional UploadCallback assigned after construction. It
 * behaves as a value type. equals compares all seven fields, and hashCode combines the same
 * fields, so params with equal fields also hash alike. UploadManager keeps instances as values in
 * its pending map keyed by fileTag, and UploadTask reads the success URL from the stored instance
 * when the server answers 200.
 */
package cloud.zallario;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UploadParam {
    /**
     * fileTag, filePath, the HTTP fields and listener are mutable. hashCode reads them, so a param
     * held in a hash-based collection must not change while it is stored there.
     */
    public String fileTag;
    public String filePath;
    /**
     * This is the only field fixed at construction. It is passed unchanged to onSuccess and may be
     * null.
     */
    public final String fileUrlIfSuccessful;
    public String httpUrl;
    public String httpMethod;
    public HashMap<String, List<Object>> httpHeaders;
    public UploadCallback listener;

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order as hash = hash * 31 + fieldHash, which overflows
        // and wraps silently. From fileUrlIfSuccessful onward, a null field contributes 0.
        int tagHash = fileTag.hashCode() * 31;
        int pathHash = (tagHash + filePath.hashCode()) * 31;
        String fileUrl = fileUrlIfSuccessful;
        int fileUrlHash = 0;
        if (fileUrl == null) {
            fileUrlHash = 0;
        } else {
            fileUrlHash = fileUrl.hashCode();
        }

        int combined = 31 * (pathHash + fileUrlHash);
        int urlHash = (combined + (httpUrl == null ? 0 : httpUrl.hashCode())) * 31;
        int methodHash = (urlHash + (httpMethod == null ? 0 : httpMethod.hashCode())) * 31;
        HashMap<String, List<Object>> headers = httpHeaders;
        combined = 31 * (methodHash + (headers == null ? 0 : headers.hashCode()));
        UploadCallback callback = listener;
        int callbackHash = 0;
        if (callback != null) {
            // Uses the callback's own hashCode, which is identity-based unless its class overrides
            // it.
            callbackHash = listener.hashCode();
        }

        return combined + callbackHash;
    }

    @Override
    public final String toString() {
        // Produces text such as UploadParam(fileTag=a, filePath=/x, fileUrlIfSuccessful=null,
        // ...). StringBuilder prints a null field as null.
        StringBuilder builder = new StringBuilder("UploadParam(fileTag=");
        String value = fileTag;
        builder.append(value);
        String label = ", filePath=";
        builder.append(label);
        value = filePath;
        builder.append(value);
        label = ", fileUrlIfSuccessful=";
        builder.append(label);
        value = fileUrlIfSuccessful;
        builder.append(value);
        label = ", httpUrl=";
        builder.append(label);
        value = httpUrl;
        builder.append(value);
        label = ", httpMethod=";
        builder.append(label);
        value = httpMethod;
        builder.append(value);
        label = ", httpHeaders=";
        builder.append(label);
        HashMap headers = httpHeaders;
        builder.append(headers);
        label = ", listener=";
        builder.append(label);
        UploadCallback callback = listener;
        builder.append(callback);
        label = ")";
        builder.append(label);
        return builder.toString();
    }

    /**
     * filePath must be non-null, or the Kotlin check throws NullPointerException. The other
     * arguments are stored as given. listener always starts null and must be assigned before any
     * UploadCallback method can fire for this upload.
     */
    public UploadParam(String fileTag, String filePath, String fileUrlIfSuccessful, String httpUrl, String httpMethod, HashMap httpHeaders) {
        Intrinsics.checkNotNullParameter((Object) filePath, "filePath");
        this.fileTag = fileTag;
        this.filePath = filePath;
        this.fileUrlIfSuccessful = fileUrlIfSuccessful;
        this.httpUrl = httpUrl;
        this.httpMethod = httpMethod;
        this.httpHeaders = httpHeaders;
        listener = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UploadParam)) {
            return false;
        } else {
            // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to equals.
            // Headers therefore compare by map contents, and listeners by their own equals.
            UploadParam param = (UploadParam) other;
            String mine = fileTag;
            String theirs = param.fileTag;
            if (!Intrinsics.areEqual(mine, theirs)) {
                return false;
            } else {
                mine = filePath;
                theirs = param.filePath;
                if (!Intrinsics.areEqual(mine, theirs)) {
                    return false;
                } else {
                    mine = fileUrlIfSuccessful;
                    theirs = param.fileUrlIfSuccessful;
                    if (!Intrinsics.areEqual(mine, theirs)) {
                        return false;
                    } else {
                        mine = httpUrl;
                        theirs = param.httpUrl;
                        if (!Intrinsics.areEqual(mine, theirs)) {
                            return false;
                        } else {
                            mine = httpMethod;
                            theirs = param.httpMethod;
                            if (!Intrinsics.areEqual(mine, theirs)) {
                                return false;
                            } else {
                                HashMap myHeaders = httpHeaders;
                                HashMap theirHeaders = param.httpHeaders;
                                if (!Intrinsics.areEqual(myHeaders, theirHeaders)) {
                                    return false;
                                } else {
                                    UploadCallback myListener = listener;
                                    UploadCallback theirListener = param.listener;
                                    return Intrinsics.areEqual(myListener, theirListener);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
