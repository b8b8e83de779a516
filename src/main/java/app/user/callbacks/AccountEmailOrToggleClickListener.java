/*
 * Handles two account-page clicks chosen by clickType. With 0 it opens the email flow: the
 * add-email page when the bound-accounts data has no email identifier, and the change-email page
 * otherwise. Any other value toggles the expandable third-party section under the Google row and
 * swaps its arrow icon to match.
 */
package app.user.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.session.AppSession;
import com.garlavio.control.R;
import com.garlavio.data.BoundAccountsResult;
import com.garlavio.user.pages.AccountActivity;
import com.garlavio.user.pages.AddEmailPrepareActivity;
import com.garlavio.user.pages.ChangeEmailPrepareActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class AccountEmailOrToggleClickListener implements View.OnClickListener {

    public final int clickType;
    public final AccountActivity activity;

    public AccountEmailOrToggleClickListener(AccountActivity accountActivity, int clickType) {
        this.clickType = clickType;
        this.activity = accountActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0:
                AccountActivity accountActivity = activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountActivity, "this$0");
                Intent intent;
                BoundAccountsResult.Data boundData = accountActivity.getViewModel().boundAccounts.getValue();
                // Null data, a null identifier and an empty identifier all count as no email
                // bound, and each leads to the add-email page.
                if (TextUtils.isEmpty(boundData != null ? boundData.getEmailIdentifier() : null)) {

                    intent = new Intent(accountActivity, AddEmailPrepareActivity.class);
                    BoundAccountsResult.Data value = accountActivity.getViewModel().boundAccounts.getValue();
                    // set_password is true when no password is set. Missing data is treated as
                    // passwordState 0, which gives true, while a passwordState of 1 gives false.
                    accountActivity.startActivity(intent.putExtra("set_password", (value != null ? value.getPasswordState() : 0) == 0));
                    AnalyticsTracker.INSTANCE.logEvent("Account_email_click", new Bundle());

                } else {

                    AnalyticsTracker.INSTANCE.logEvent("Account_emailchange_click", new Bundle());
                    intent = new Intent(accountActivity, ChangeEmailPrepareActivity.class);
                    // is_bind_email is taken from the email stored in AppSession, not from the
                    // bound-accounts data, and is true when that email is null or empty.
                    accountActivity.startActivity(intent.putExtra("is_bind_email", TextUtils.isEmpty(AppSession.getUserEmail())));

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                AccountActivity accountActivity2 = activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountActivity2, "this$0");
                // A visibility of 0 is View.VISIBLE. An open section is collapsed to GONE with a
                // down arrow, and a hidden or invisible one is expanded with an up arrow.
                if (accountActivity2.binding.googleLayout.thirdPartyTypeLayout.getVisibility() == 0) {
                    accountActivity2.binding.googleLayout.thirdPartyTypeLayout.setVisibility(View.GONE);
                    accountActivity2.binding.googleLayout.showMoreIcon.setImageResource(R.drawable.ic_down_grey);
                } else {
                    accountActivity2.binding.googleLayout.thirdPartyTypeLayout.setVisibility(View.VISIBLE);
                    accountActivity2.binding.googleLayout.showMoreIcon.setImageResource(R.drawable.ic_up_grey);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }

    }
}
