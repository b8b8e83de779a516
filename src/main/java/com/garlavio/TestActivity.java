/*
 * Activity that holds two lazily created view models, profile and reset password, and wires the
 * buttons in its layout to click listeners that receive the phone number and code fields. Each
 * ViewModelLazy gets the view model's Kotlin class plus three providers that read the store,
 * factory and creation extras from this activity, but only when the value is first requested.
 * onCreate inflates the layout, attaches the listeners and observes the reset-password phone-code
 * result.
 */
package com.garlavio;

import android.os.Bundle;
import android.widget.EditText;

import androidx.lifecycle.ViewModelLazy;

import app.user.ui.CodeSendClickListener;
import app.user.ui.LoginClickListener;
import app.user.ui.MultiClickListener;
import app.user.ui.ResetClickListener;
import app.user.ui.ResultObserver;
import app.user.ui.SubmitClickListener;

import kotlin.jvm.internal.Reflection;

import com.garlavio.control.R;
import com.garlavio.user.viewmodels.ProfileViewModel;
import com.garlavio.user.viewmodels.ResetPasswordViewModel;

public final class TestActivity extends Hilt_TestActivity {
    public static final int defaultMode;
    public final ViewModelLazy profileViewModelLazy;
    public final ViewModelLazy resetPasswordViewModelLazy;

    static {
        defaultMode = 0;
    }

    public TestActivity() {
        ProfileViewModelFactoryProvider profileFactoryProvider = new ProfileViewModelFactoryProvider(this);
        // Nothing is created yet, because the providers only hold a reference to this activity;
        // that is why the lazies can be built in the constructor, before the activity is attached.
        this.profileViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new ProfileViewModelStoreProvider(this), profileFactoryProvider, new ProfileCreationExtrasProvider(this));
        this.resetPasswordViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ResetPasswordViewModel.class), new ResetPasswordViewModelStoreProvider(this), new ResetPasswordViewModelFactoryProvider(this), new ResetPasswordCreationExtrasProvider(this));
    }

    public final ResetPasswordViewModel getResetPasswordViewModel() {
        // The first call creates or fetches the view model through this activity's store and
        // caches it, and later calls return the same instance. It must not run before the activity
        // is attached to its application, because ComponentActivity refuses to hand out its store
        // before then.
        return (ResetPasswordViewModel) this.resetPasswordViewModelLazy.getValue();
    }

    public final ProfileViewModel getProfileViewModel() {
        return (ProfileViewModel) this.profileViewModelLazy.getValue();
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the findViewById calls, and every id used below must exist
        // in it, since each result is used without a null check.
        setContentView(R.layout.activity_test2);
        EditText codeText = (EditText) findViewById(R.id.code);
        EditText phoneText = (EditText) findViewById(R.id.phone_number);
        // Listeners receive the EditText views themselves, not their current text.
        findViewById(R.id.prepare).setOnClickListener(new SubmitClickListener(phoneText, this));
        findViewById(R.id.verifyCode).setOnClickListener(new LoginClickListener(phoneText, codeText, this));
        findViewById(R.id.sendPhoneVerifyCode).setOnClickListener(new CodeSendClickListener(this, phoneText, 0));
        findViewById(R.id.phoneVerifyCode).setOnClickListener(new ResetClickListener(phoneText, codeText, this));
        findViewById(R.id.login).setOnClickListener(new SubmitClickListener(this, phoneText, 1));
        // This is the first use of the reset-password view model in this method, so it is created
        // here. LiveData delivers results only while this activity is at least started, and it
        // drops the observer when the activity is destroyed.
        getResetPasswordViewModel().phoneCodeResult.observe(this, ResultObserver.INSTANCE);
        findViewById(R.id.resetPasswordPrepare).setOnClickListener(new CodeSendClickListener(this, phoneText, 1));
        findViewById(R.id.resetVerifyCode).setOnClickListener(new MultiClickListener(this, phoneText, 0));
        findViewById(R.id.resetPassword).setOnClickListener(new SubmitClickListener(this, phoneText, 2));
    }
}
