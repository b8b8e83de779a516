/*
 * Routes an activity result to one of four host activities, chosen by id and cast from target;
 * each branch reads the ActivityResult and updates that activity. Id 0 refreshes the equalizer's
 * custom balancers on RESULT_OK. Id 1 passes a permission outcome to DonnerActivity's
 * permissionCallback. Id 2 resolves the captured photo's file path and finishes the picker with
 * it. Any other id updates the account page's password state. An id paired with the wrong target
 * type fails with ClassCastException at the cast.
 */
package app.jaltavik.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.logging.AppLog;

import com.garlavio.jaltavik.pages.EqualizerActivity;
import com.garlavio.base.page.DonnerActivity;
import com.garlavio.base.page.SelectPhotoActivity;
import com.garlavio.data.BoundAccountsResult;
import com.garlavio.user.pages.AccountActivity;

import java.util.Iterator;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ResultCallback implements ActivityResultCallback {
    // Selects which callback variant this instance runs
    public final int id;
    /**
     * The activity the chosen branch casts and updates; its type must match id.
     */
    public final Object target;

    /**
     * Ids 0, 1 and 2 pick those branches of onActivityResult; any other id is the account page's
     * branch.
     */
    public ResultCallback(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.id) {
            case 0: {
                EqualizerActivity equalizerActivity = (EqualizerActivity) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                // Throws on a null target before any activity method is called.
                Intrinsics.checkNotNullParameter(equalizerActivity, "this$0");
                // -1 is RESULT_OK; any other code, such as a cancel, leaves the balancers
                // untouched.
                if (-1 == activityResult.getResultCode()) {
                    equalizerActivity.getViewModel().getCustomBalancers();
                    return;
                }
                return;
            }
            case 1: {
                DonnerActivity donnerActivity = (DonnerActivity) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(donnerActivity, "this$0");
                // unit stays null on every path that did not call permissionCallback with read
                // values, and that null selects the fallback below.
                Unit unit;
                Intent data = activityResult.getData();
                if (data == null) {
                    unit = null;
                } else {
                    BaseBundle extras = data.getExtras();
                    if (extras == null) {
                        unit = null;
                    } else {
                        Set<String> keySet = extras.keySet();
                        if (keySet == null) {
                            unit = null;
                        } else {
                            // Scans the extras keys for "result"; next is non-null only when that
                            // key is present.
                            Iterator<String> it = keySet.iterator();
                            Object next;
                            while (true) {
                                if (!it.hasNext()) {
                                    next = null;
                                    break;
                                }
                                next = it.next();
                                if (Intrinsics.areEqual((String) next, "result")) {
                                    break;
                                }
                            }
                            if ((String) next != null) {
                                // Read only after the key was found; never_granted defaults to
                                // false, so extras holding just result=false give the callback
                                // (false, false).
                                Boolean granted = data.getBooleanExtra("result", true);
                                Boolean neverGranted = data.getBooleanExtra("never_granted", false);
                                Function2 resultHandler = donnerActivity.permissionCallback;
                                // With no callback set, unit is null and the fallback below finds
                                // no callback either, so nothing runs.
                                if (resultHandler == null) {
                                    unit = null;
                                } else {
                                    resultHandler.invoke(granted, neverGranted);
                                    unit = Unit.INSTANCE;
                                }
                            } else {
                                unit = null;
                            }
                        }
                    }
                }
                // A result with no data intent, no extras or no "result" key invokes the callback
                // with (null, null).
                if (unit == null) {
                    Function2 resultHandler = donnerActivity.permissionCallback;
                    if (resultHandler != null) {
                        resultHandler.invoke((Boolean) null, (Boolean) null);
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                SelectPhotoActivity selectPhotoActivity = (SelectPhotoActivity) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(selectPhotoActivity, "this$0");
                // Any result other than RESULT_OK (-1) reports RESULT_CANCELED (0) and closes the picker.
                if (activityResult.getResultCode() != -1) {
                    selectPhotoActivity.setResult(0);
                    selectPhotoActivity.finish();
                    return;
                }
                // photoUri has to be set before the capture is launched; checkNotNull throws if it
                // is still null.
                Uri uri = selectPhotoActivity.photoUri;
                Intrinsics.checkNotNull(uri);
                // Queries every column of the content URI to look up the stored file location.
                Cursor query = selectPhotoActivity.getContentResolver().query(uri, (String[]) null, (String) null, (String[]) null, (String) null);
                String str = null;
                if (query == null) {
                    str = uri.getPath();
                } else {
                    int column = query.getColumnIndex("_data");
                    // Takes the _data column of the first row when both exist; otherwise uses the
                    // URI's own path, as in the null-cursor case above.
                    str = query.moveToFirst() && column >= 0 ? query.getString(column) : uri.getPath();
                    // The cursor is closed right after the single read.
                    query.close();
                }
                AppLog.facade.debug(Intrinsics.stringPlus("pppp is ", str));
                // Stored on the activity and then read back into the result intent.
                selectPhotoActivity.photoPath = str;
                Intent intent = new Intent();
                intent.putExtra("path", selectPhotoActivity.photoPath);
                // On success, reports RESULT_OK with the resolved path under "path", then closes the
                // picker.
                selectPhotoActivity.setResult(-1, intent);
                selectPhotoActivity.finish();
                return;
            }
            default: {
                AccountActivity accountActivity = (AccountActivity) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(accountActivity, "this$0");
                // Only RESULT_OK marks the password state as 1 and shows the change-password label.
                if (activityResult.getResultCode() == -1) {
                    // Bound accounts may not be loaded yet; in that case only the label is
                    // updated.
                    BoundAccountsResult.Data value = accountActivity.getViewModel().boundAccounts.getValue();
                    if (value != null) {
                        value.setPasswordState(1);
                    }
                    accountActivity.setPasswordLabel(true);
                    return;
                }
                return;
            }
        }
    }

}
