package app.webview;

import android.net.Uri;

/**
 * Receives the Uri of a selected file.
 */
public interface UriCallback {
    /**
     * 选取uri完成的返回位置
     *
     * @param uri 选择的文件的uri
     */
    void onUri(Uri uri);
}
