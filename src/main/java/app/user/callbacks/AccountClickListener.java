/*
 * Handles clicks on the account screen, with the action index fixed at construction deciding what
 * a click does. Action 0 opens a dialog for picking a photo source. Action 1 opens the add-phone
 * flow when no phone is bound. Action 2 starts a Facebook login to bind that account. Any other
 * value toggles the expandable third-party panel. Every branch reads or writes state held by the
 * AccountActivity: its view model, its binding or its activityResultHandler. Only action 2 skips
 * the SensorsData click tracking and sends its own analytics event instead.
 */
package app.user.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import app.analytics.AnalyticsTracker;
import app.util.BundleUtils;
import app.donner.viewbinding.AccountBinding;

import com.garlavio.control.R;
import com.garlavio.data.BoundAccountsResult;
import com.garlavio.user.pages.AccountActivity;
import com.garlavio.user.pages.AddPhonePrepareActivity;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AccountClickListener implements View.OnClickListener {
    private final AccountActivity activity;
    /**
     * Selects the branch in onClick; any value other than 0, 1 and 2 falls to the panel toggle.
     */
    private final int action;

    @Override public final void onClick(View view) {
        // Stays null unless a bound-accounts value exists, so a missing value is treated the same
        // as having no phone bound.
        String str = null;
        switch (this.action) {
            case 0:
                AccountActivity accountActivity = this.activity;
                // The item order matters, because AccountPermissionDialogListener receives the index of
                // the chosen entry.
                final String[] strArr = {accountActivity.getString(R.string.take_photo), accountActivity.getString(R.string.choose_photo)};
                AlertDialog.Builder builder = new AlertDialog.Builder(accountActivity);
                builder.setTitle(accountActivity.getString(R.string.select));
                AccountPermissionDialogListener listener = new AccountPermissionDialogListener(accountActivity);
                builder.setItems(strArr, listener);
                builder.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                AccountActivity accountActivity2 = this.activity;
                BoundAccountsResult.Data value = accountActivity2.getViewModel().boundAccounts.getValue();
                if (value != null) {
                    str = value.getPhoneIdentifier();
                }
                // TextUtils.isEmpty treats both null and "" as unbound, so either one opens the
                // add-phone flow; a bound phone makes the click do nothing but tracking.
                if (TextUtils.isEmpty(str)) {
                    Intent intent = new Intent(accountActivity2, AddPhonePrepareActivity.class);
                    BoundAccountsResult.Data value2 = accountActivity2.getViewModel().boundAccounts.getValue();
                    // set_password is true when the password state is 0 or when no bound-accounts
                    // value is loaded; for example, a null value yields state 0 and so true.
                    accountActivity2.startActivity(intent.putExtra("set_password", (value2 == null ? 0 : value2.getPasswordState()) == 0));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                AccountActivity accountActivity3 = this.activity;
                // The loading indicator is shown before the login starts; nothing in this branch
                // hides it.
                BundleUtils.showLoading(accountActivity3);
                LoginManager.Companion loginManager = LoginManager.Companion;
                // Logging out first clears any current Facebook session, so the login below does
                // not reuse an existing token.
                loginManager.getInstance().logOut();
                // A fresh callback manager is stored in the activity's activityResultHandler
                // field. FacebookLoginCallback is then registered against that same manager.
                CallbackManagerImpl callbackManager = new CallbackManagerImpl();
                accountActivity3.activityResultHandler = callbackManager;
                loginManager.getInstance().registerCallback(accountActivity3.activityResultHandler, new FacebookLoginCallback(accountActivity3));
                // Only the email read permission is requested.
                loginManager.getInstance().logInWithReadPermissions(accountActivity3, CollectionsKt.listOf(new String[]{"email"}));
                AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
                Bundle bundle = new Bundle();
                bundle.putString("bind_type", "FB");
                // Records the bind attempt with bind_type FB; this branch returns without the
                // SensorsData click tracking that the other branches call.
                analyticsTracker.track("Account_thirdparty_click", bundle);
                return;
            default:
                AccountActivity accountActivity4 = this.activity;
                AccountBinding accountBinding = accountActivity4.binding;
                // A null binding throws UninitializedPropertyAccessException instead of a
                // NullPointerException, and the same check is repeated before each later read.
                if (accountBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView expandArrow;
                int iconRes;
                // Toggle the expandable panel and flip the arrow icon
                if (accountBinding.facebookLayout.thirdPartyTypeLayout.getVisibility() == View.VISIBLE) {
                    AccountBinding accountBinding2 = accountActivity4.binding;
                    if (accountBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // A VISIBLE panel is collapsed to GONE and its arrow switched to the down
                    // icon.
                    accountBinding2.facebookLayout.thirdPartyTypeLayout.setVisibility(View.GONE);
                    AccountBinding accountBinding3 = accountActivity4.binding;
                    if (accountBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    expandArrow = accountBinding3.facebookLayout.showMoreIcon;
                    iconRes = R.drawable.ic_down_grey;
                } else {
                    AccountBinding accountBinding2 = accountActivity4.binding;
                    if (accountBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Reached for both GONE and INVISIBLE, so an INVISIBLE panel is also expanded,
                    // with the up arrow.
                    accountBinding2.facebookLayout.thirdPartyTypeLayout.setVisibility(View.VISIBLE);
                    AccountBinding accountBinding3 = accountActivity4.binding;
                    if (accountBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    expandArrow = accountBinding3.facebookLayout.showMoreIcon;
                    iconRes = R.drawable.ic_up_grey;
                }
                expandArrow.setImageResource(iconRes);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }

    /**
     * The action index must match one of the branches in onClick; it cannot change after
     * construction.
     */
    public AccountClickListener(AccountActivity accountActivity, int i) {
        this.action = i;
        this.activity = accountActivity;
    }
}
