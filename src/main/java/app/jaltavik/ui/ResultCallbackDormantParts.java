// Id 2 of app.jaltavik.ui.ResultCallback: the result of the photo page SelectPhotoActivity (the
// picked photo's path handed back). Nothing starts that page, and it is not in the first commit;
// the lines are moved here unchanged and this file stays out of the build.
package app.jaltavik.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import androidx.activity.result.ActivityResult;
import app.logging.AppLog;
import com.garlavio.base.page.SelectPhotoActivity;
import kotlin.jvm.internal.Intrinsics;

final class ResultCallbackDormantParts {
    Object target;

    void onActivityResult(Object obj) {
        switch (2) {
            case 2: {
                SelectPhotoActivity selectPhotoActivity = (SelectPhotoActivity) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                int initMarker = SelectPhotoActivity.initMarker;
                Intrinsics.checkNotNullParameter(selectPhotoActivity, "this$0");
                Uri uri = selectPhotoActivity.photoUri;
                Intrinsics.checkNotNull(uri);
                Cursor query = selectPhotoActivity.getContentResolver().query(uri, (String[]) null, (String) null, (String[]) null, (String) null);
                String str = null;
                if (query == null) {
                    // With no cursor, the URI path is used as the file path.
                    str = uri.getPath();
                } else {
                    query.moveToFirst();
                    str = query.getString(query.getColumnIndex("_data"));
                    query.close();
                }
                AppLog.facade.debug(Intrinsics.stringPlus("pppp is ", str));
                selectPhotoActivity.photoPath = str;
                Intent intent = new Intent();
                intent.putExtra("path", selectPhotoActivity.photoPath);
                // Always reports RESULT_OK with the resolved path under "path", then closes the
                // picker.
                selectPhotoActivity.setResult(-1, intent);
                selectPhotoActivity.finish();
                return;
            }
        }
    }
}
