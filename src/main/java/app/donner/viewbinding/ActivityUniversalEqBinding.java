package app.donner.viewbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * activity_dht_s300_eq_setting: the sound bar's equalizer screen (title bar, the band rows, reset).
 * DhtS300EqSettingActivity looks the views up itself and builds this holder.
 */
public final class ActivityUniversalEqBinding {
    public final ConstraintLayout root;
    public final LinearLayout eqList;
    public final TextView resetView;
    public final TitleBinding title;

    /**
     * The views are stored as given, with no lookup or null check, so the building code must pass
     * views that exist.
     */
    public ActivityUniversalEqBinding(ConstraintLayout root, LinearLayout eqList, TextView resetView, TitleBinding title) {
        this.root = root;
        this.eqList = eqList;
        this.resetView = resetView;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
