/*
 * Handles the result of a request for an email sign-in code;
 * SignInVerifyCodeActivity.sendVerifyCode passes it to EmailVerifyCodeTask. On success it records
 * the send time under the key that refreshResendButton reads in the email flow, then restarts the
 * countdown. On failure it only shows the result's message, so the stored time and the countdown
 * stay as they were.
 */
package com.garlavio.user.pages;

import com.garlavio.control.R;
import com.garlavio.data.BaseResult;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import toast.ToastUtils;

public final class SendEmailCodeCallback extends Lambda implements Function1 {
    public final SignInVerifyCodeActivity activity;
    public final boolean isResend;

    public SendEmailCodeCallback(boolean isResend, SignInVerifyCodeActivity signInVerifyCodeActivity) {
        super(1);
        this.isResend = isResend;
        this.activity = signInVerifyCodeActivity;
    }

    @Override // functions.Function1
    public final Object invoke(Object result) {
        BaseResult baseResult = (BaseResult) result;
        Intrinsics.checkNotNullParameter(baseResult, "it");
        if (baseResult.isSucceed()) {
            // Only a user-triggered resend gets a toast; the first send from onCreate passes false
            // and stays silent.
            if (this.isResend) {
                ToastUtils.show(this.activity, R.string.code_resent_succeed);
            }
            if (baseResult.isSucceed()) {
                MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
                Intrinsics.checkNotNullExpressionValue(mmkv, "defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)");
                // Overwrites any earlier time, so each successful send restarts the full 60-second
                // wait.
                mmkv.putLong("sent_verify_code_time", System.currentTimeMillis());
                this.activity.refreshResendButton();
            }
        } else {
            ToastUtils.show(this.activity, baseResult.msgForUi());
        }
        return Unit.INSTANCE;
    }
}
