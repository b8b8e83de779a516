/*
 * Click listener for the setting screen, chosen by type. Type 0 forwards the click to the editName
 * view, and any other type shows a closeable reduce-loud-sound information dialog. Both paths
 * record an analytics click on the view that was tapped.
 */
package app.jaltavik.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.garlavio.jaltavik.pages.JaltavikSettingActivity;
import com.garlavio.control.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import dialogs.CommonDialog;

public final class JaltavikSettingClickListener implements View.OnClickListener {
    public final int type;
    public final JaltavikSettingActivity activity;

    public JaltavikSettingClickListener(final JaltavikSettingActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            // performClick runs whatever click handler editName has, so tapping this view behaves
            // like tapping editName.
            case 0:
                ((AppCompatImageView) activity.binding.editName).performClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            default: {
                CommonDialog dialog = new CommonDialog(activity);
                dialog.setCloseable(true);
                dialog.setTitleRes(R.string.reduce_loud_sound);
                dialog.setMessageRes(R.string.reduce_loud_sound_tips);
                dialog.setConfirmListener(new CloseConfirmListener());
                dialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
        }
    }
}
