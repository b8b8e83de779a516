/*
 * Click listener whose type picks the action. Type 0 opens the equalizer screen. Any other type
 * checks the owner's config: statusTWS 1 opens the gesture screen, any other status shows the
 * owner's dialog, and a null config does nothing. Every click is passed to the auto-track helper,
 * including clicks that open nothing.
 */
package jaltavik.fragment;

import android.content.Intent;
import android.view.View;

import com.garlavio.jaltavik.pages.EqualizerActivity;
import com.garlavio.jaltavik.pages.GestureActivity;
import com.quarolio.nativelib.JaltavikConfigT;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final JaltavikFragment owner;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                owner.startActivity(new Intent(owner.requireContext(), EqualizerActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                JaltavikConfigT jaltavikConfig = owner.jaltavikConfig;
                if (jaltavikConfig != null) {
                    if (jaltavikConfig.statusTWS == 1) {
                        owner.startActivity(new Intent(owner.requireContext(), GestureActivity.class));
                    } else {
                        owner.showDialog();
                    }
                }
                // This call runs even when the config is null, so the click is tracked although no
                // screen opened.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }

    public ClickHandler(JaltavikFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

}
