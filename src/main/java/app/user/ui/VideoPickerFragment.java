/*
 * Lets a page pick a video from shared storage. A permission result for request code 1000 launches
 * the system video picker through the registered launcher. A picked video's uri is passed to
 * callback, which the page must set first. Both constructors leave the result handling in place.
 */
package app.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.webview.UriCallback;

/**
 * Headless fragment the feedback page adds to pick a video: the page asks for the storage
 * permissions through it (request 1000) or launches the picker with launcher; the picked video's
 * uri goes to callback.
 */
public final class VideoPickerFragment extends Fragment {
   public final AppCompatActivity activity;
   public final FragmentActivity hostActivity;
   public UriCallback callback;
   /**
    * The launcher is registered in a field initializer, that is during construction, because the
    * Activity Result API requires registration before the fragment is created.
    */
   public final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
           new ActivityResultContracts.StartActivityForResult(), result -> {
              // A cancelled pick, a result without data, or an unset callback ends here silently.
              if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && callback != null) {
                 callback.onUri(result.getData().getData());
              }
           });

   public VideoPickerFragment(AppCompatActivity activity) {
      this.activity = activity;
      this.hostActivity = activity;
   }

   /**
    * Fragments that the system re-creates use this constructor, which leaves both activity fields
    * null.
    */
   public VideoPickerFragment() {
      this.activity = null;
      this.hostActivity = null;
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      if (requestCode == 1000) {
         Intent intent = new Intent(Intent.ACTION_PICK);
         // This type limits the picker to video items of external storage.
         intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "vnd.android.cursor.dir/video");
         launcher.launch(intent);
      }
   }
}
