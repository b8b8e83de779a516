/*
 * Observes integer events for the account screen, with the type set at construction choosing the
 * branch. Type 0 reports an email bind outcome: it tracks a first-bind or a change event, then
 * reloads the bound accounts in the view model's coroutine scope. Any other type saves the profile
 * only when the code is 101.
 */
package app.user.callbacks;

import android.os.Bundle;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import app.analytics.AnalyticsTracker;
import app.user.coroutines.BoundAccountsLoadTask;

import com.garlavio.user.pages.AccountActivity;
import com.garlavio.user.viewmodels.ProfileViewModel;

public final class AccountEventObserver implements Observer {
    private final AccountActivity activity;
    private final int type;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object model) {
        switch (this.type) {
            case 0:
                AccountActivity accountActivity = this.activity;
                Integer result = (Integer) model;
                AnalyticsTracker analyticsTracker;
                String event;
                // Only a non-null 0 is tracked as a first email bind; null or any other value is
                // tracked as a change.
                if (result == null || result.intValue() != 0) {
                    analyticsTracker = AnalyticsTracker.INSTANCE;
                    event = "Account_emailchange_success";
                } else {
                    analyticsTracker = AnalyticsTracker.INSTANCE;
                    event = "Account_email_success";
                }
                analyticsTracker.track(event, new Bundle());
                ProfileViewModel viewModel = accountActivity.getViewModel();
                // Launched in viewModelScope, so the reload is cancelled if the view model is
                // cleared; BoundAccountsLoadTask runs as the coroutine body.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new BoundAccountsLoadTask(viewModel).execute(continuation));
                return;
            default:
                AccountActivity accountActivity2 = this.activity;
                Integer code = (Integer) model;
                // Null and every code other than 101 are ignored.
                if (code != null && code.intValue() == 101) {
                    accountActivity2.saveProfile();
                    return;
                }
                return;
        }
    }

    public AccountEventObserver(AccountActivity accountActivity, int i) {
        this.type = i;
        this.activity = accountActivity;
    }
}
