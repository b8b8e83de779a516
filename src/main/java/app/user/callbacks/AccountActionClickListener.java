/*
 * Routes clicks on the account page to one of three actions, chosen by the clickType fixed at
 * construction: 0 asks the user to confirm sign-out, 1 opens either the change-password or the
 * add-password page, and any other value starts a Google sign-in. Each branch reads state kept on
 * the shared AccountActivity, such as the view model's bound-accounts data and the activity's
 * result launchers, and logs an analytics event.
 */
package app.user.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.analytics.AnalyticsTracker;
import app.util.BundleUtils;
import app.jaltavik.ui.DialogCancelListener;
import dialogs.CommonDialog;
import com.garlavio.control.R;
import com.garlavio.data.BoundAccountsResult;
import com.garlavio.user.pages.AccountActivity;
import com.garlavio.user.pages.AddPasswordActivity;
import com.garlavio.user.pages.ChangePasswordActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class AccountActionClickListener implements View.OnClickListener {
    /**
     * 0 and 1 have fixed actions, and every other value falls through to the Google sign-in
     * branch.
     */
    public final int clickType;
    public final AccountActivity activity;

    public AccountActionClickListener(AccountActivity accountActivity, int clickType) {
        this.clickType = clickType;
        this.activity = accountActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {

            // Tapping outside cannot dismiss the dialog. The positive button is handled by a
            // RefreshProfileListener built on this activity, and the negative button by a
            // DialogCancelListener built on the dialog itself.
            case 0:
                AccountActivity accountActivity = activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountActivity, "this$0");
                CommonDialog commonDialog = new CommonDialog(accountActivity);
                commonDialog.setContent(R.string.confirm_signout);
                commonDialog.setCancelOutside(false);
                commonDialog.setNegativeText(R.string.cancel, true);
                commonDialog.setPositiveListener(new RefreshProfileListener(accountActivity));
                commonDialog.setNegativeListener(new DialogCancelListener(commonDialog));
                commonDialog.show();

                // The event is logged when the dialog is shown, before the user answers, so it
                // counts clicks rather than confirmed sign-outs.
                AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                Bundle bundle = new Bundle();
                tracker.logEvent("Signout_click", bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                AccountActivity accountActivity2 = activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountActivity2, "this$0");

                Intent intent;
                // A password counts as set only when passwordState is exactly 1. A null value (no
                // data loaded) or any other state leads to the add-password path.
                BoundAccountsResult.Data value = accountActivity2.getViewModel().boundAccounts.getValue();
                if (value != null && value.getPasswordState() == 1) {

                    intent = new Intent(accountActivity2, ChangePasswordActivity.class);
                    BoundAccountsResult.Data value2 = accountActivity2.getViewModel().boundAccounts.getValue();
                    // is_bind_email is true when the re-read data has a non-empty email
                    // identifier, and false when the data or the identifier is null or empty.
                    accountActivity2.startActivity(intent.putExtra("is_email_bind", !TextUtils.isEmpty(value2 != null ? value2.getEmailIdentifier() : null)));

                    AnalyticsTracker.INSTANCE.logEvent("Account_passwordchange_click", new Bundle());

                } else {

                    // Adding a password goes through the activity's galleryLauncher, so the
                    // outcome comes back to the activity as a result. An unassigned launcher
                    // raises an uninitialized-property exception.
                    Intent intent2 = new Intent(accountActivity2, AddPasswordActivity.class);
                    ActivityResultLauncher<Intent> launcher = accountActivity2.galleryLauncher;
                    if (launcher == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("galleryLauncher");
                        throw null;
                    }
                    launcher.launch(intent2);

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                AccountActivity accountActivity3 = activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountActivity3, "this$0");
                // Starts from the default sign-in options and also asks for the user's email and
                // basic profile.
                GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
                builder.requestEmail();
                builder.requestProfile();
                GoogleSignInOptions options = builder.build();

                GoogleSignInClient signInClient = GoogleSignIn.getClient(accountActivity3, options);
                // The client is kept in the activity's permissionHelper field and read back from
                // there. If avatarPickerLauncher is null, nothing is launched.
                accountActivity3.permissionHelper = signInClient;
                BundleUtils.showLoading(accountActivity3);
                GoogleSignInClient signInClient2 = accountActivity3.permissionHelper;
                if (signInClient2 != null) {
                    Intent signInIntent = signInClient2.getSignInIntent();
                    ActivityResultLauncher<Intent> signInLauncher = accountActivity3.avatarPickerLauncher;
                    if (signInLauncher != null) {
                        signInLauncher.launch(signInIntent);
                    }
                }

                AnalyticsTracker tracker2 = AnalyticsTracker.INSTANCE;
                Bundle bundle2 = new Bundle();
                // bind_type records which third-party provider was chosen; in this branch it is
                // always Google.
                bundle2.putString("bind_type", "Google");
                tracker2.logEvent("Account_thirdparty_click", bundle2);
        }

    }
}
