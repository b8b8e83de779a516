/*
 * Handles two account-page clicks chosen by clickType: 0 opens the account deletion page, and any
 * other value opens a nickname editing dialog. The dialog is seeded with the current nickname from
 * the activity's userInfo and is given an AccountNameHandler built on the same activity.
 */
package app.user.callbacks;

import android.content.Intent;
import android.view.View;

import app.dialog.NicknameDialog;
import com.garlavio.data.User;
import com.garlavio.user.pages.AccountActivity;
import com.garlavio.user.pages.AccountDeleteActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class AccountDeleteOrNicknameClickListener implements View.OnClickListener {
    /**
     * 0 picks account deletion; every other value picks nickname editing.
     */
    public final int clickType;
    public final AccountActivity activity;

    public AccountDeleteOrNicknameClickListener(AccountActivity accountActivity, int clickType) {
        this.clickType = clickType;
        this.activity = accountActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0:
                AccountActivity accountActivity = activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountActivity, "this$0");
                accountActivity.startActivity(new Intent(accountActivity, AccountDeleteActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                AccountActivity accountActivity2 = activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountActivity2, "this$0");
                User.UserInfo userInfo = accountActivity2.userInfo;
                // A null userInfo or a null nickname becomes an empty string, so the dialog always
                // gets non-null starting text.
                String nickName = userInfo != null ? userInfo.getNickName() : null;
                if (nickName == null) {
                    nickName = "";
                }
                NicknameDialog nicknameDialog = new NicknameDialog(accountActivity2, nickName, new AccountNameHandler(accountActivity2));
                nicknameDialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

    }
}
