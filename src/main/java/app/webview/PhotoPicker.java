/*
 * Picks a picture from the gallery or takes one with the camera, optionally crops it, and returns
 * the result Uri through PickCallback. A headless PhotoPickerFragment does the work: pickOrCapture
 * attaches it to its host activity, asks for camera and storage permissions as needed, and starts
 * the camera or gallery. onActivityResult then either starts the crop activity or calls the
 * callback directly. Camera and crop output goes to a MediaStore entry (captureUri) and a file in
 * the external cache (tempFileUri), both made by createTempUris before each launch. These Uris and
 * the crop aspects survive recreation through the saved-state Bundle.
 */
package app.webview;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class PhotoPicker {
    /**
     * 创建选取图片的Fragment
     *
     * @param activity 宿主Activity
     * @return PhotoPickerFragment
     */
    public static PhotoPickerFragment newPicker(AppCompatActivity activity){
        // 创建一个选图Fragment,绑定当前的activity
        PhotoPickerFragment picker=new PhotoPickerFragment(activity);
        // The fragment is not added yet; pickOrCapture adds it to the activity's FragmentManager
        // on first use.
        return picker;
    }

    /**
     * 选图(拍照)的监听器
     */
    public interface PickCallback{
        /**
         * 选图(拍照)完成的返回方法
         * @param uri 选中或拍摄的图片
         */
        void onPicked(Uri uri);
    }
    /**
     * Has no view of its own: it is added without a container or tag and is used only for
     * permission requests and activity results.
     */
    public static final class PhotoPickerFragment extends Fragment{

        /**
         * Chooses the camera path in pickOrCapture; false opens the gallery.
         */
        public boolean useCamera =false;
        /**
         * Request codes tell the three launched activities apart in onActivityResult; permission
         * requests use 1000 instead.
         */
        private static final int REQUEST_CAPTURE = 1001;
        private static final int REQUEST_PICK = 1002;
        private static final int REQUEST_CROP = 1003;
        /**
         * MediaStore entry that the camera writes into, and on R and later also the crop output;
         * copyUriToFile deletes it after copying.
         */
        public Uri captureUri;
        /**
         * A file: Uri in the app's external cache dir, handed to the callback after a capture
         * without crop and after any crop.
         */
        public Uri tempFileUri;
        /**
         * Where the crop activity was told to write; set in cropImage and read when REQUEST_CROP
         * returns.
         */
        public Uri cropResultUri;
        public PickCallback callback;
        /**
         * A value of -1 in either aspect means no crop; when both are 0 or more, picked and
         * captured images go through cropImage.
         */
        public int aspectX= -1;
        public int aspectY= -1;
        public AppCompatActivity activity;
        public AppCompatActivity fragmentHost;
        /**
         * Both fields start as the given activity so that pickOrCapture can add the fragment
         * before onAttach has run.
         */
        public PhotoPickerFragment(AppCompatActivity activity){
            this.activity = activity;
            fragmentHost=activity;
        }

        /**
         * For the system, which makes the fragment anew after a rotation or a process restore:
         * onAttach gives it its host and onCreate the picture's Uris and crop aspect.
         */
        public PhotoPickerFragment(){
        }

        @Override
        public void onAttach(Context context){
            super.onAttach(context);
            // Replaces both fields with the attaching context; the host must be an
            // AppCompatActivity or the cast throws.
            activity=(AppCompatActivity) context;
            fragmentHost=activity;
        }

        @Override
        public void onCreate(Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            // Only on recreation; a new fragment keeps its field defaults.
            if (savedInstanceState!=null){
                captureUri=savedInstanceState.getParcelable("captureUri");
                tempFileUri=savedInstanceState.getParcelable("tempFileUri");
                aspectX=savedInstanceState.getInt("aspectX");
                aspectY=savedInstanceState.getInt("aspectY");
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState){
            super.onSaveInstanceState(outState);
            outState.putParcelable("captureUri",captureUri);
            outState.putParcelable("tempFileUri",tempFileUri);
            outState.putInt("aspectX",aspectX);
            outState.putInt("aspectY",aspectY);
        }

        /**
         * READ and WRITE external storage must both be granted; if either is missing,
         * pickOrCapture requests both.
         */
        public final boolean hasStoragePermissions(){
            return ContextCompat.checkSelfPermission(fragmentHost, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED&&
                    ContextCompat.checkSelfPermission(fragmentHost, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED;
        }

        public final void createTempUris(){
            // The Pictures-directory File is built only for its name, which becomes the MediaStore
            // display name; nothing is written to that path.
            File photoDir=new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath(),System.currentTimeMillis()+".jpg");
            // Names come from the current time, so each call replaces the fields with new Uris.
            File tempDir=new File(fragmentHost.getExternalCacheDir(),System.currentTimeMillis()+".jpg");

            ContentValues values=new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME,photoDir.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE,"image/jpeg");

            // Inserts an empty image row into external MediaStore; the returned Uri is where the
            // camera, and on R and later the crop, writes.
            captureUri = fragmentHost.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // Only the Uri is built here; copyUriToFile creates the file itself.
            tempFileUri= Uri.fromFile(tempDir);
        }

        /**
         * Copies src into the file at dest's path, replacing any existing file, then deletes
         * captureUri from MediaStore whatever src was. If src cannot be opened it returns at once
         * and nothing is deleted; an IOException is printed and also skips the deletion.
         */
        public final void copyUriToFile(Uri src,Uri dest){
            try {
                InputStream inputStream = fragmentHost.getContentResolver().openInputStream(src);
                if (inputStream == null) return;

                OutputStream outputStream =null;

                File file=new File(dest.getPath());
                // Deleting and then creating leaves an empty file even when the source has no
                // bytes.
                if (file.exists())
                    file.delete();
                file.createNewFile();

                // Before R the whole picture is read into memory in 10240-byte chunks and written
                // only if at least one byte arrived; from R on, FileUtils.copy streams it straight
                // to the file.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[10240];
                    int n;
                    while ((n = inputStream.read(buffer)) != -1)
                        byteOutputStream.write(buffer,0,n);
                    byteOutputStream.close();
                    byte[] allBytes = byteOutputStream.toByteArray();
                    if (allBytes.length > 0) {
                        outputStream = new FileOutputStream(file);
                        outputStream.write(allBytes);
                    }
                }
                else {
                    outputStream = new FileOutputStream(file);
                    FileUtils.copy(inputStream, outputStream);
                }

                if (outputStream != null)
                    outputStream.close();
                inputStream.close();
                // Removes the MediaStore row made by createTempUris, since its content now lives
                // in the cache file.
                fragmentHost.getContentResolver().delete(captureUri,null,null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Starts the system crop activity on uri, with output to captureUri on R and later or to
         * tempFileUri before; the result comes back as REQUEST_CROP.
         */
        public final void cropImage(Uri uri){
            Intent intent=new Intent("com.android.camera.action.CROP");
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            String scheme = uri.getScheme();
            String path = uri.getPath();
            // On R and later, a content Uri whose path does not end in .jpg is rebuilt from the
            // row's _ID appended to EXTERNAL_CONTENT_URI. A null cursor ends the method with no
            // crop started, and an empty cursor keeps the original Uri.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && !(path != null && path.endsWith(".jpg"))) {
                if (scheme != null && scheme.equals("content")) {
                    Cursor cursor = fragmentHost.getContentResolver()
                            .query(uri, null, null, null, null);
                    if (cursor == null) return;
                    if (cursor.moveToFirst()) {
                        String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                        Uri imageUrl = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,imagePath);
                        uri = imageUrl;
                    }
                    cursor.close();
                }
            }

            cropResultUri=(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)?captureUri:tempFileUri;
            intent.putExtra(MediaStore.EXTRA_OUTPUT,cropResultUri);
            intent.setDataAndType(uri,"image/*");

            intent.putExtra("crop", "true");
            // The ratio is sent as 9998 by 9999/aspectX*aspectY, truncated; for example, aspectX 4
            // and aspectY 3 give 9999/4*3 = 7499.25, so 9998 by 7499, about 4:3.
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", (int)(9999f/aspectX*aspectY));
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

            // With return-data false, the cropped image arrives through EXTRA_OUTPUT, not inside
            // the result Intent.
            intent.putExtra("return-data", false);
            // If no activity handles the crop action, the exception is printed and neither a
            // result nor a callback follows.
            try{
                startActivityForResult(intent,REQUEST_CROP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Attaches itself to the host if needed, then either asks for permissions or launches the
         * camera or gallery. After a granted permission request, onRequestPermissionsResult calls
         * this method again.
         */
        public final void pickOrCapture(){
            // requestPermissions and startActivityForResult need the fragment attached;
            // executePendingTransactions applies the add now instead of on a later main-loop pass.
            if (!isAdded()) {
                // 未添加时先把自身挂到宿主Activity上
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                fragmentManager.beginTransaction().add(this, null).commit();
                activity.getSupportFragmentManager().executePendingTransactions();
            }
            if(useCamera){
                boolean cameraGranted = ContextCompat.checkSelfPermission(fragmentHost,Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED;
                // If the camera permission or either storage permission is missing, all three are
                // requested under code 1000, and onRequestPermissionsResult calls this method
                // again once every one is granted.
                if (!cameraGranted||!hasStoragePermissions()) {
                    requestPermissions(new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    },1000);
                } else{
                    // New Uris are made before each launch, so captureUri exists to pass as
                    // EXTRA_OUTPUT.
                    createTempUris();

                    Intent intent=new Intent();
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,captureUri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(intent,REQUEST_CAPTURE);
                }
            } else{
                if (!hasStoragePermissions()) {
                    requestPermissions(new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    },1000);
                } else {
                    // Uris are made here too although picking itself does not use them, because a
                    // later crop writes into one of them.
                    createTempUris();

                    Intent intent=new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
                    startActivityForResult(intent,REQUEST_PICK);
                }
            }
        }

        @Override
        public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            switch (requestCode){
                case 1000:
                    // Request 1000 retries only when every requested permission was granted.
                    boolean allGranted = grantResults.length > 0;
                    for (int result : grantResults)
                        if (result != PackageManager.PERMISSION_GRANTED)
                            allGranted = false;
                    if (allGranted)
                        pickOrCapture();
                    break;
            }
        }

        @Override
        public final void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Canceled or failed results end the flow with no callback call.
            if(resultCode==Activity.RESULT_OK){
                Uri uri;
                switch(requestCode){
                    case REQUEST_PICK:
                        if(data!=null){
                            uri=data.getData();
                            // Both aspects set means the picked image goes to the crop activity
                            // first; otherwise the gallery's own Uri is handed on unchanged.
                            if (aspectX>=0&&aspectY>=0)
                                cropImage(uri);
                            else {
                                if(callback!=null)
                                    callback.onPicked(uri);
                            }
                        }
                        break;
                    case REQUEST_CAPTURE:
                        if (aspectX>=0&&aspectY>=0) {
                            uri = captureUri;
                            cropImage(uri);
                        } else {
                            // Copies the camera's MediaStore entry into the cache file, which also
                            // deletes the entry, so the callback gets a file: Uri.
                            copyUriToFile(captureUri, tempFileUri);
                            if (callback != null)
                                callback.onPicked(tempFileUri);
                        }
                        break;
                    case REQUEST_CROP:
                        // Without a callback the crop result stays where it was written, and on R
                        // and later the MediaStore entry is not deleted, since only the copy below
                        // deletes it.
                        if(callback!=null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // Moves the R-and-later crop output from captureUri into the cache
                                // file, so both paths deliver tempFileUri.
                                copyUriToFile(captureUri, tempFileUri);
                                cropResultUri = tempFileUri;
                            }
                            callback.onPicked(cropResultUri);
                        }
                        break;
                }
            }
        }

        /**
         * These lifecycle overrides only add an analytics tracking call after the usual super
         * call.
         */
        @Override
        @SensorsDataInstrumented
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        }

        @Override
        @SensorsDataInstrumented
        public final void onPause() {
            super.onPause();
            FragmentTrackHelper.trackFragmentPause(this);
        }

        @Override
        @SensorsDataInstrumented
        public void onResume() {
            super.onResume();
            FragmentTrackHelper.trackFragmentResume(this);
        }

        @Override
        @SensorsDataInstrumented
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        }

        @Override
        @SensorsDataInstrumented
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        }
    }
}
