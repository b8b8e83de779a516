package app.jaltavik.ui;

import com.garlavio.jaltavik.pages.GestureSetActivity;
import com.quarolio.nativelib.JaltavikUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A row picked on the gesture-set screen: binds that function to the screen's key slot
 * (gestureType 1..8) and, when the earbuds accept it, asks for the config again, whose reply
 * redraws the list with the new choice checked.
 */
public final class GestureSetCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final GestureSetActivity activity;

    public GestureSetCallback(GestureSetActivity activity) {
        // 1 is the arity of this Function1.
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Integer function) {
        long handle = activity.server.handle;
        // keyControl must return 0 before the config is asked for again. Any other result skips
        // getConfig, so no reply comes to redraw the list.
        if (JaltavikUtils.keyControl(handle, activity.gestureType, function) == 0) {
            JaltavikUtils.getConfig(handle);
        }
        return Unit.INSTANCE;
    }
}
