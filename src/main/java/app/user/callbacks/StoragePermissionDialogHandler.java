package app.user.callbacks;

import android.content.DialogInterface;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import app.webview.PhotoPicker;
import com.garlavio.user.pages.FeedbackActivity;

import java.util.List;

/**
 * Handles a choice from the photo-source dialog on the feedback page, after the storage permission
 * has been checked.
 */
public final class StoragePermissionDialogHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public final FeedbackActivity activity;
   public final List<kotlin.Pair<Integer, String>> options;

   public StoragePermissionDialogHandler(List<kotlin.Pair<Integer, String>> options, FeedbackActivity activity) {
      super(2);
      this.options = options;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      DialogInterface dialog = (DialogInterface)first;
      kotlin.Pair pair = (kotlin.Pair)second;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "dialogInterface");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pair, "pair");
      // The dialog is closed before any branch runs, so it goes away even if the permission is
      // missing.
      dialog.cancel();
      // If the pair is not in options, indexOf gives -1, and that value is stored and then takes
      // the video branch.
      int index = this.options.indexOf(pair);
      FeedbackActivity activity = this.activity;
      activity.selectedPosition = index;
      // A result of 0 means PERMISSION_GRANTED. Index 0 (image) opens the photo picker and any
      // other index the video picker.
      if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
         if (index == 0) {
            PhotoPicker.PhotoPickerFragment picker = new PhotoPicker.PhotoPickerFragment(activity);
            picker.callback = new FeedbackPhotoPickListener(activity);
            picker.pickOrCapture();
         } else {
            activity.pickVideo();
         }
      } else if (activity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
         // The first commit's step here is a library call whose name is lost; nothing is shown.
      } else {
         ActivityResultLauncher launcher = activity.resultLauncher;
         // If the launcher has not been registered, nothing happens and the choice is dropped.
         if (launcher != null) {
            launcher.launch(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
