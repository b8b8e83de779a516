/*
 * Turns a task rejected by the task manager into an upload failure for the same tag, through
 * UploadManager.onFailure.
 */
package cloud.zallario;

import app.task.TaskCallback;

import kotlin.jvm.internal.Intrinsics;

public final class RejectedTaskHandler implements TaskCallback {
    @Override
    public final void onRejected(String tag) {
        Intrinsics.checkNotNullParameter((Object) tag, "tag");
        UploadManager.INSTANCE.onFailure(tag, "task has been rejected");
    }
}
