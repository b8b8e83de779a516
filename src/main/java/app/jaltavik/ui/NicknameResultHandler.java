/*
 * Applies a name entered for an equalizer. Null or empty input is ignored, names longer than 15
 * characters raise a toast, and anything else becomes the text of eqNameView.
 */
package app.jaltavik.ui;

import android.text.TextUtils;

import com.garlavio.jaltavik.pages.EqualizerEditActivity;
import com.garlavio.control.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import toast.ToastUtils;

public final class NicknameResultHandler extends Lambda implements Function1 {
    public final EqualizerEditActivity activity;

    @Override
    public final Object invoke(Object o) {
        String nickname=(String)o;
        if (!TextUtils.isEmpty(nickname)) {
            // Length counts UTF-16 units, so a 15-unit name is accepted and a 16-unit name is
            // rejected.
            if (nickname.length() > 15) {
                ToastUtils.show(activity,R.string.nickname_too_long);
            } else {
                activity.binding.eqNameView.setText(nickname);
            }
        }
        return Unit.INSTANCE;
    }

    public NicknameResultHandler(EqualizerEditActivity activity) {
        super(1);
        this.activity=activity;
    }
}
