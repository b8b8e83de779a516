/*
 * Receives an upload's terminal outcome or percentage progress, keyed by tag and path.
 */
package cloud.zallario;

public interface UploadCallback {
    void onFailure(String fileTag, String filePath, String message);

    void onProgress(String fileTag, String filePath, int progress);

    void onSuccess(String fileTag, String filePath, String fileUrl);
}
