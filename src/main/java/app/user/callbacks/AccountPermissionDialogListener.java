/*
 * Handles a two-option dialog for choosing an avatar image. Index 0 needs both camera and storage
 * permission before it calls the activity's pickAvatar. Index 1 needs storage permission before it
 * opens a PhotoPicker whose pick goes to AccountAvatarPickListener. A missing permission is
 * requested through cameraLauncher, or only a toast is shown when a rationale is due; any other
 * index just closes the dialog.
 */
package app.user.callbacks;

import android.content.DialogInterface;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import toast.ToastUtils;
import app.webview.PhotoPicker;
import com.garlavio.user.pages.AccountActivity;

public final class AccountPermissionDialogListener implements DialogInterface.OnClickListener {

    public final AccountActivity activity;

    public AccountPermissionDialogListener(AccountActivity obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AccountActivity accountActivity = this.activity;
        // The dialog is closed first, whatever the choice, and a null dialog is tolerated.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }

        if (which != 0) {

            if (which != 1) {
                return;
            }
            if (ContextCompat.checkSelfPermission(accountActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                PhotoPicker.PhotoPickerFragment photoPickerFragment = new PhotoPicker.PhotoPickerFragment(accountActivity);
                // Setting both aspect values to 1 gives the picker a square ratio.
                photoPickerFragment.aspectX = 1;
                photoPickerFragment.aspectY = 1;
                photoPickerFragment.callback = new AccountAvatarPickListener(accountActivity);
                photoPickerFragment.pickOrCapture();
            } else if (!accountActivity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                ActivityResultLauncher permissionLauncher = accountActivity.cameraLauncher;
                if (permissionLauncher == null) {
                    return;
                }
                permissionLauncher.launch(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
            } else {
                ToastUtils.show(accountActivity, "被拒绝？", 1000);
            }

        } else {
            // Either permission missing is enough to take the request path. The request asks for
            // both permissions together, and a toast replaces it if either one wants a rationale.
            if (ContextCompat.checkSelfPermission(accountActivity, "android.permission.CAMERA") != 0 || ContextCompat.checkSelfPermission(accountActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                if (!accountActivity.shouldShowRequestPermissionRationale("android.permission.CAMERA") && !accountActivity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    ActivityResultLauncher permissionLauncher2 = accountActivity.cameraLauncher;
                    if (permissionLauncher2 == null) {
                        return;
                    }
                    permissionLauncher2.launch(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
                    return;
                }
                ToastUtils.show(accountActivity, "被拒绝？", 1000);
                return;
            }
            accountActivity.pickAvatar();
        }
    }
}
