/*
 * Handles the result of a phone sign-in code request that SignInVerifyCodeActivity.sendVerifyCode
 * hands to ProfileViewModel.getPhoneVerifyCode. On success it stores the send time under the phone
 * key, separate from the email key, and restarts the resend countdown. On failure it shows the
 * result's message and leaves the countdown untouched.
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

public final class SendPhoneCodeCallback extends Lambda implements Function1 {
    public final SignInVerifyCodeActivity activity;
    public final boolean isResend;

    public SendPhoneCodeCallback(boolean isResend, SignInVerifyCodeActivity signInVerifyCodeActivity) {
        super(1);
        this.isResend = isResend;
        this.activity = signInVerifyCodeActivity;
    }

    @Override // functions.Function1
    public final Object invoke(Object result) {
        BaseResult baseResult = (BaseResult) result;
        Intrinsics.checkNotNullParameter(baseResult, "it");
        if (baseResult.isSucceed()) {
            // The toast is reserved for resends; the initial send passes false.
            if (this.isResend) {
                ToastUtils.show(this.activity, R.string.code_resent_succeed);
            }
            if (baseResult.isSucceed()) {
                MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
                Intrinsics.checkNotNullExpressionValue(mmkv, "defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)");
                // Each successful send overwrites this time, restarting the 60-second wait for the
                // phone flow only.
                mmkv.putLong("sent_verify_code_phone_time", System.currentTimeMillis());
                this.activity.refreshResendButton();
            }
        } else {
            ToastUtils.show(this.activity, baseResult.msgForUi());
        }
        return Unit.INSTANCE;
    }
}
