/*
 * Adapts a one-argument Kotlin function to the reset-password input page. The argument is cast to
 * Number, its int value is passed to the activity's switchVerifyType, and Unit is returned as the
 * function's result.
 */
package app.user.callbacks;

import com.garlavio.user.pages.ResetPasswordInputActivity;

public final class ResetPasswordCodeLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ResetPasswordInputActivity activity;

    public ResetPasswordCodeLambda(ResetPasswordInputActivity resetPasswordInputActivity) {
        super(1);
        this.activity = resetPasswordInputActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        this.activity.switchVerifyType(((Number) obj).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
