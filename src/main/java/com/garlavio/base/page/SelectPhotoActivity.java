package com.garlavio.base.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.logging.AppLog;
import app.util.BundleUtils;

/**
 * The photo page: hands back the photo taken or picked, its uri as the result's data and its file
 * path under "path" (ResultCallback id 2, TaskCallbackAdapter kind 0). With needsProcessing set,
 * the photo is first re-encoded as a JPEG in the cache, and that file's path is handed back.
 */
public class SelectPhotoActivity extends DonnerActivity {
    public Uri photoUri;
    public String photoPath;
    public boolean needsProcessing;

    /** Shows the loading indicator while the photo is processed. */
    public void prepareProcessing() {
        BundleUtils.showLoading(this);
    }

    /** Re-encodes the photo at uri into the cache, hands back that file, then closes the page. */
    public void processPhoto(Uri uri) {
        Intent intent = new Intent();
        // Any failure here, whether an unreadable uri, a failed decode or a failed write, is
        // logged, and the page closes with RESULT_CANCELED and no data.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // decodeStream returns null for data it cannot decode; compress then throws, and the
            // catch handles it.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // The millisecond time in the name gives each call its own file.
            File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 80 of 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            photoPath = file.getAbsolutePath();
            intent.setData(Uri.fromFile(file));
            intent.putExtra("path", photoPath);
            setResult(Activity.RESULT_OK, intent);
        } catch (Exception e) {
            AppLog.facade.errorThrowable(e);
            setResult(Activity.RESULT_CANCELED);
        }
        // Runs on both paths, so the loading indicator never stays up after the page closes.
        BundleUtils.hideLoading(this);
        finish();
    }
}
