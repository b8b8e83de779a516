// Kind 0 of app.webview.TaskCallbackAdapter: the permission result of the photo page
// SelectPhotoActivity. Nothing starts that page, and it is not in the first commit; the lines are
// moved here unchanged and this file stays out of the build.
package app.webview;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import com.garlavio.base.page.SelectPhotoActivity;

final class TaskCallbackAdapterDormantParts {
  Object target;

  public void onActivityResult(Object o) {
    switch (0){
      case 0: {
        SelectPhotoActivity activity=(SelectPhotoActivity)target;
        Boolean isGranted=(Boolean)o;
        if(isGranted){
          Intent intent;
          if(!activity.needsProcessing){
            intent = new Intent();
            intent.setData(activity.photoUri);
            intent.putExtra("path", activity.photoPath);
            activity.setResult(Activity.RESULT_OK,intent);
          }else if(!TextUtils.isEmpty(activity.photoPath)){
            activity.prepareProcessing();
            activity.processPhoto(activity.photoUri);
            return;
          }else
            activity.setResult(Activity.RESULT_CANCELED);
        }else{
          activity.setResult(Activity.RESULT_CANCELED);
        }
        activity.finish();
        return;
      }
    }
  }
}
