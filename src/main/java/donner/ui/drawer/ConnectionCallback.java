package donner.ui.drawer;

import android.content.Intent;
import android.net.Uri;

import com.garlavio.control.R;
import com.garlavio.data.VersionUpdateInfo;
import com.garlavio.main.pages.MainActivity;

import app.jaltavik.ui.DialogCancelListener;
import dialogs.CommonDialog;

/**
 * Takes the answer of the main page's version check: when the cloud reports a newer version, a
 * dialog shows its description and opens the store page; a forced update can't be put off.
 */
public final class ConnectionCallback {
    public final MainActivity activity;

    public ConnectionCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void onResult(VersionUpdateInfo info) {
        // Nothing is shown when no update is offered, and a dialog shown over a finishing page
        // would outlive its window.
        if (!info.isUpdate() || activity.isFinishing()) {
            return;
        }
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitleText(R.string.new_version);
        // the answer's fields may be null: without a description the message names the version, without a
        // store URL OK opens the app's own store page
        String description = info.getUpdateDescription();
        if (description == null && info.getNewVersion() != null) {
            description = activity.getString(R.string.app_version_name, info.getNewVersion());
        }
        dialog.messageView.setText(description);
        String url = info.getPlayUrl() != null ? info.getPlayUrl() : "market://details?id=" + activity.getPackageName();
        // Only an optional update gets a Cancel button and a cancel listener.
        if (!info.getForceUpdate()) {
            dialog.setNegativeButton(R.string.cancel, false);
            dialog.setCancelListener(new DialogCancelListener(dialog));
        }
        // A forced update can't be dismissed by back or an outside touch.
        dialog.setCancelable(!info.getForceUpdate());
        dialog.setConfirmListener(d -> {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            // After a forced update the dialog stays up, so coming back from the store still
            // blocks the page.
            if (!info.getForceUpdate()) {
                d.dismiss();
            }
        });
        dialog.show();
    }
}
