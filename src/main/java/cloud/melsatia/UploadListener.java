/*
 * Declares a single callback that receives an UploadItem result.
 */
package cloud.melsatia;

import app.model.UploadItem;

public interface UploadListener {
    void onResult(UploadItem item);
}
