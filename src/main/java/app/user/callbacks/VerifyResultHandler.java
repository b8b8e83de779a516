/*
 * A Kotlin one-argument function that takes a BaseResult. On success it opens
 * ResetPasswordFinalActivity, passing the activity's email and the code given at construction as
 * extras. On failure it shows the result's UI message as a toast. It returns Unit in both cases.
 */
package app.user.callbacks;

import android.content.Intent;

import toast.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.garlavio.data.BaseResult;
import com.garlavio.user.pages.ResetPasswordFinalActivity;
import com.garlavio.user.pages.ResetPasswordVerifyCodeActivity;

public final class VerifyResultHandler extends Lambda<Unit> implements Function1<BaseResult, Unit> {
    private final ResetPasswordVerifyCodeActivity activity;
    /**
     * The code is kept so it can be sent on to the final reset screen together with the email.
     */
    private final String verifyCode;

    @Override
    public final Unit invoke(BaseResult t) {
        if (t.isSucceed()) {
            // The email is read from the activity at call time, not captured at construction.
            this.activity.startActivity(new Intent(this.activity, ResetPasswordFinalActivity.class).putExtra("email", this.activity.email).putExtra("verify_code", this.verifyCode));
        } else {
            ToastUtils.show(this.activity, t.msgForUi());
        }
        return Unit.INSTANCE;
    }

    public VerifyResultHandler(ResetPasswordVerifyCodeActivity resetPasswordVerifyCodeActivity, String str) {
        // super(1) declares an arity of one argument, matching Function1.
        super(1);
        this.activity = resetPasswordVerifyCodeActivity;
        this.verifyCode = str;
    }
}
