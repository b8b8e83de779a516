/*
 * Observes LiveData results for the account screen, with the type index chosen at construction
 * deciding how each value is cast and applied. Type 0 takes a fresh User and hands its UserInfo to
 * the activity to redraw. Type 1 takes a Google bind result, hides the loading indicator and
 * either shows the bound identifier or reports the failure. Any other type takes a profile-save
 * result. On success it copies the edited fields into the session's user info, saves it, starts
 * UserInfoUpdateTask on a new thread and posts the User on the user_info_update event bus channel.
 * A value of the wrong type makes the cast throw ClassCastException.
 */
package app.user.callbacks;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.analytics.AnalyticsTracker;
import app.logging.AppLog;
import app.session.AppSession;
import app.util.BundleUtils;
import toast.ToastUtils;

import com.garlavio.data.BindGoogleResult;
import com.garlavio.data.User;
import com.garlavio.user.pages.AccountActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.jvm.internal.Intrinsics;

public final class AccountDataObserver implements Observer {
    private final AccountActivity activity;
    private final int type;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object model) {
        // Holds the nullable Google identifier in type 1 and the country region in the default
        // branch; it stays null when the data is absent.
        String str = null;
        switch (this.type) {
            case 0:
                AccountActivity accountActivity = this.activity;
                User user = (User) model;
                AppLog.INSTANCE.verbose("Latest user data got.");
                User.Data data = user.getData();
                // When the data or its userInfo is missing, the activity's current userInfo and
                // display are left untouched.
                if (data != null) {
                    User.UserInfo userInfo = data.getUserInfo();
                    if (userInfo != null) {
                        accountActivity.userInfo = userInfo;
                        accountActivity.bindUserInfo();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                AccountActivity accountActivity2 = this.activity;
                BindGoogleResult bindGoogleResult = (BindGoogleResult) model;
                // Loading is hidden before the success check, so it ends on both success and
                // failure.
                BundleUtils.hideLoading(accountActivity2);
                if (bindGoogleResult.isSucceed()) {
                    BindGoogleResult.Data data2 = bindGoogleResult.getData();
                    if (data2 != null) {
                        str = data2.getGoogleIdentifier();
                    }
                    // str may be null when the result carries no data, and it is passed on to
                    // showSecondInfoRow as is.
                    accountActivity2.showSecondInfoRow(str);
                    AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
                    Bundle bundle = new Bundle();
                    bundle.putString("bind_type", "Google");
                    analyticsTracker.track("Account_thirdparty_success", bundle);
                    return;
                }
                // A null or empty message skips the toast, but the failure is still passed to
                // logThirdPartyFailure.
                if (!TextUtils.isEmpty(bindGoogleResult.getMsg())) {
                    String msg = bindGoogleResult.getMsg();
                    Intrinsics.checkNotNull(msg);
                    ToastUtils.show(accountActivity2, msg, 1000);
                }
                accountActivity2.logThirdPartyFailure("Google", bindGoogleResult.getMsg());
                return;
            default:
                AccountActivity accountActivity3 = this.activity;
                User user2 = (User) model;
                if (user2.isSucceed()) {
                    // Success shows the server message with a duration argument of 1000.
                    ToastUtils.show(accountActivity3, user2.msgForUi(), 1000);
                    // Fields are copied onto the existing session user info object rather than
                    // replacing it. Each copy is skipped when there is no session user info, and a
                    // missing server value writes null over the stored field.
                    User.UserInfo userInfo2 = AppSession.getUserInfo();
                    if (userInfo2 != null) {
                        User.Data data3 = user2.getData();
                        User.UserInfo info3 = data3 != null ? data3.getUserInfo() : null;
                        userInfo2.setIntroduce(info3 != null ? info3.getIntroduce() : null);
                    }
                    if (userInfo2 != null) {
                        User.Data data4 = user2.getData();
                        User.UserInfo info4 = data4 != null ? data4.getUserInfo() : null;
                        userInfo2.setNickName(info4 != null ? info4.getNickName() : null);
                    }
                    User.Data genderData = user2.getData();
                    User.UserInfo genderInfo = genderData != null ? genderData.getUserInfo() : null;
                    // Gender is the exception: it is copied only when the server value is
                    // non-empty, so an empty or absent gender keeps the stored one.
                    if (!TextUtils.isEmpty(genderInfo != null ? genderInfo.getGender() : null) && userInfo2 != null) {
                        User.Data genderData2 = user2.getData();
                        User.UserInfo genderInfo2 = genderData2 != null ? genderData2.getUserInfo() : null;
                        String gender = genderInfo2 != null ? genderInfo2.getGender() : null;
                        Intrinsics.checkNotNull(gender);
                        userInfo2.setGender(gender);
                    }
                    if (userInfo2 != null) {
                        User.Data data5 = user2.getData();
                        User.UserInfo info5 = data5 != null ? data5.getUserInfo() : null;
                        userInfo2.setBirthday(info5 != null ? info5.getBirthday() : null);
                    }
                    if (userInfo2 != null) {
                        User.Data data6 = user2.getData();
                        if (data6 != null) {
                            User.UserInfo info6 = data6.getUserInfo();
                            if (info6 != null) {
                                str = info6.getCountryRegion();
                            }
                        }
                        userInfo2.setCountryRegion(str);
                    }
                    AppSession.saveUserInfo(userInfo2);
                    // The refresh runs on a plain new thread after the save. Listeners on
                    // user_info_update then receive the whole server User, not the merged session
                    // copy.
                    new Thread(UserInfoUpdateTask.INSTANCE).start();
                    LiveEventBus.get("user_info_update").post(user2);
                    return;
                }
                // On failure the stored user info is not changed, and the message is shown with a
                // duration argument of 3000.
                ToastUtils.show(accountActivity3, user2.msgForUi(), 3000);
                return;
        }
    }

    public AccountDataObserver(AccountActivity accountActivity, int i) {
        this.type = i;
        this.activity = accountActivity;
    }
}
