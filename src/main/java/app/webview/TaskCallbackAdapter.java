/*
 * Routes activity-result callbacks for several screens through one class; the kind chosen at
 * construction decides how target and the result object are cast. Kinds 0 and 1 expect a Boolean
 * grant, 2 and 3 an ActivityResult, and any other kind a Map of permissions. A kind paired with
 * the wrong target or result type fails with a ClassCastException.
 */
package app.webview;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.garlavio.base.page.SelectPhotoActivity;
import com.garlavio.permission.pages.PermissionExplainActivity;
import com.garlavio.user.pages.AccountDeleteActivity;
import com.garlavio.user.pages.ChangePasswordActivity;
import com.garlavio.user.pages.FeedbackActivity;

import java.util.Map;

import app.user.callbacks.FeedbackPhotoPickListener;
import app.util.Preconditions;

/**
 * One class for several activity-result callbacks; {@code kind} selects which behaviour runs. (The
 * library callbacks the first commit merged in are in TaskCallbackAdapterLibraryParts, out of the
 * build.)
 */
public final class TaskCallbackAdapter implements ActivityResultCallback {

  /**
   * 0 is SelectPhotoActivity, 1 PermissionExplainActivity, 2 AccountDeleteActivity, 3
   * ChangePasswordActivity, and any other value FeedbackActivity.
   */
  public final int kind;
  public final Object target;

  public TaskCallbackAdapter(Object target,int kind){
    this.kind=kind;
    this.target=target;
  }

  @Override
  public void onActivityResult(Object o) {
    switch (kind){
      case 0: {
        SelectPhotoActivity activity=(SelectPhotoActivity)target;
        Boolean isGranted=(Boolean)o;
        if(isGranted){
          Intent intent;
          // With the permission granted and no processing needed, the Uri and path are returned at
          // once. With processing needed and a path present, processing starts and the method
          // returns without finishing the activity. With no path, the result is canceled.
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
      case 1: {
        PermissionExplainActivity activity5=(PermissionExplainActivity)target;
        Boolean isGranted=(Boolean)o;
        Intent intent=new Intent().putExtra("result", isGranted.booleanValue());
        String permission=activity5.permission;
        if(permission!=null)
          intent.putExtra("never_granted",!activity5.shouldShowRequestPermissionRationale(permission));
        activity5.setResult(Activity.RESULT_OK,intent);
        activity5.finish();
        return;
      }
      case 2: {
        Activity activity1=(AccountDeleteActivity)target;
        ActivityResult result1=(ActivityResult)o;
        // Only an OK result closes this screen; any other result leaves it open.
        if(Activity.RESULT_OK==result1.getResultCode())
          activity1.finish();
        return;
      }
      case 3: {
        Activity activity3=(ChangePasswordActivity)target;
        ActivityResult result3=(ActivityResult)o;
        if(result3.getResultCode()==Activity.RESULT_OK){
          activity3.finish();
        }
        return;
      }
      default: {
        FeedbackActivity activity=(FeedbackActivity)target;
        Map permissions=(Map) o;
        // Nothing happens unless every permission was granted; then position 0 opens the photo
        // picker, which adds itself in pickOrCapture, and any other position picks a video.
        if(Preconditions.allPermissionsGranted(permissions)){
          if(activity.selectedPosition==0){
            PhotoPicker.PhotoPickerFragment instance= new PhotoPicker.PhotoPickerFragment(activity);
            instance.callback=new FeedbackPhotoPickListener(activity);
            instance.pickOrCapture();
          }else
            activity.pickVideo();
        }
        return;
      }
    }
  }
}
