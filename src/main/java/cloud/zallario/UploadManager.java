/*
 * Tracks uploads by file tag and relays their outcome to each upload's UploadCallback. upload
 * stores the UploadParam in the shared pendingUploads map, registers a RejectedTaskHandler for the
 * tag and submits an UploadTask to the TaskManager executor. The task then reports back through
 * onProgress and onFailure, which look the param up by tag. Every access to pendingUploads
 * synchronizes on the map itself, because callbacks arrive on executor threads. A failure removes
 * the entry, while progress leaves it in place.
 */
package cloud.zallario;

import app.task.TaskManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UploadManager {
    public static final UploadManager INSTANCE;
    /**
     * Insertion-ordered map from file tag to UploadParam. A second upload with the same tag
     * replaces the earlier entry.
     */
    public static final LinkedHashMap pendingUploads;
    /**
     * Optional log sink. While it is null, the log lines are skipped.
     */
    public static UploadLogger listener;

    static {
        UploadManager instance = new UploadManager();
        INSTANCE = instance;
        pendingUploads = new LinkedHashMap();
    }

    public final void upload(UploadParam param) {
        String tag = param.fileTag;
        String path = param.filePath;
        String url = param.httpUrl;
        String method = param.httpMethod;
        HashMap<String, List<Object>> headers = param.httpHeaders;
        UploadTask task = new UploadTask(path, tag, url, method, headers);
        RejectedTaskHandler rejectHandler = new RejectedTaskHandler();
        LinkedHashMap pending = pendingUploads;
        String key = param.fileTag;
        // The param is stored before the task is submitted, so callbacks from a task that starts
        // at once can already find it.
        synchronized (pending) {
            pending.put(key, param);
        }
        TaskManager.callbacks.put(tag, rejectHandler);
        TaskManager.executor.submit(task);
    }

    public final void onFailure(String fileTag, String message) {
        UploadLogger logger = listener;
        if (logger != null) {
            logger.logError(message, null);
        }

        LinkedHashMap pending = pendingUploads;
        UploadParam param;
        synchronized (pending) {
            // Lookup and removal use separate locked blocks, so the callback runs without holding
            // the map lock.
            param = (UploadParam) pending.get(fileTag);
        }
        if (param != null) {
            UploadCallback callback = param.listener;
            if (callback != null) {
                String paramTag = param.fileTag;
                String paramPath = param.filePath;
                callback.onFailure(paramTag, paramPath, message);
            }

            synchronized (pending) {
                pending.remove(fileTag);
            }
        }
    }

    public final void onProgress(String fileTag, long current, long total) {
        // The percentage is an integer and truncates. For example, 512 of 2048 bytes gives 51200 /
        // 2048 = 25.
        int percent = (int) (current * 100L / total);
        UploadLogger logger = listener;
        if (logger != null) {
            String progressMessage = "progress " + percent + "/100";
            logger.logInfo(progressMessage);
        }

        // A value outside 0..100 is only logged as an error and is not forwarded to the callback.
        if (percent >= 0 && percent <= 100) {
            LinkedHashMap pending = pendingUploads;
            UploadParam param;
            synchronized (pending) {
                param = (UploadParam) pending.get(fileTag);
            }
            if (param != null) {
                UploadCallback callback = param.listener;
                if (callback != null) {
                    String paramTag = param.fileTag;
                    String paramPath = param.filePath;
                    callback.onProgress(paramTag, paramPath, percent);
                }
            }
        } else {
            UploadLogger errorLogger = listener;
            if (errorLogger != null) {
                String errorMessage = Intrinsics.stringPlus("progress error ", percent);
                errorLogger.logError(errorMessage, null);
            }
        }
    }
}
