/*
 * Handles messages on the given Looper by passing touch data to an AncGradeProgressView. Only
 * messages whose what is 101 and whose obj is an AncGradeProgressView.TouchValue lead to a call to
 * updateLayout. All other messages are passed to the base Handler and then ignored.
 */
package app.grade;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garlavio.main.views.AncGradeProgressView;

import kotlin.jvm.internal.Intrinsics;

public final class GradeProgressHandler extends Handler {

    public final AncGradeProgressView view;

    public GradeProgressHandler(AncGradeProgressView view, Looper looper) {
        // The looper decides which thread runs handleMessage and therefore updateLayout.
        super(looper);
        this.view = view;
    }

    @Override
    public void handleMessage(final Message msg) {
        AncGradeProgressView.TouchValue value = null;
        Intrinsics.checkNotNullParameter(msg, "msg");
        super.handleMessage(msg);
        // Messages with any other what value are ignored after the base call.
        if (msg.what == 101) {
            Object obj = msg.obj;
            // A null obj or an object of another type fails this check and does nothing.
            if (obj instanceof AncGradeProgressView.TouchValue) {
                if (obj instanceof AncGradeProgressView.TouchValue) value = (AncGradeProgressView.TouchValue) obj;
                if (value != null) {
                    // Passes the value, the touch position and the type from the message to the
                    // view.
                    view.updateLayout(value.value, value.touchX, value.touchY, value.type);
                }
            }
        }
    }

}
