package app.donner.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shared shape for four layouts; kind says which layout the four views come from, and so which
 * named fields they fill (the others stay null; callers cast each field to its view type):
 * 1 soundbar connect guide (action_view, title bar, v0 image, v1 text),
 * 2 gesture set page (click_type, direction_type, list, title bar),
 * 3 ANC grade progress view (control_view, meter_icon, meter_layout, meter_text),
 * 4 scan page empty layout (action, content, image, title).
 */
public final class ActivityGestureSetBinding {
    public final int kind;
    public final ViewGroup root;
    /**
     * Only the fields of the chosen kind are set; another kind's field reads null.
     */
    public Object actionButton;
    public Object action;
    public Object title;
    public Object image;
    public Object text;
    public Object content;
    public Object clickType;
    public Object directionType;
    public Object list;
    public Object controlView;
    public Object meterIcon;
    public Object meterLayout;
    public Object meterText;

    public ActivityGestureSetBinding(ViewGroup viewGroup, Object obj, Object obj2, Object obj3, Object obj4, int kind) {
        this.kind = kind;
        this.root = viewGroup;
        switch (kind) {
            case 1:
                this.actionButton = obj;
                // title is filled by kinds 1, 2 and 4, each time from a different argument
                // position.
                this.title = obj2;
                // image is filled by kinds 1 and 4.
                this.image = obj3;
                this.text = obj4;
                break;
            case 2:
                this.clickType = obj;
                this.directionType = obj2;
                this.list = obj3;
                this.title = obj4;
                break;
            case 3:
                this.controlView = obj;
                this.meterIcon = obj2;
                this.meterLayout = obj3;
                this.meterText = obj4;
                break;
            // Any kind other than 1 to 3 fills the scan page's empty-layout fields, as kind 4
            // does.
            default:
                this.action = obj;
                this.content = obj2;
                this.image = obj3;
                this.title = obj4;
                break;
        }
    }

    public final View getRoot() {
        return this.root;
    }
}
