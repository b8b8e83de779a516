/*
 * Receives informational and error log lines from the upload code.
 */
package cloud.zallario;

public interface UploadLogger {
    void logError(String message, Throwable throwable);

    void logInfo(String message);
}
