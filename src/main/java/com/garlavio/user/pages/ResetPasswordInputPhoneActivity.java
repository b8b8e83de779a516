/*
 * Shows the phone route of password reset, using a phone field and phoneCodeResult. onCreate
 * inflates and binds each required view. It then either requests a code at once for a logged-in
 * user, or prepares the phone input, watcher and go button for anyone else. For the logged-in case
 * the number is taken from AppSession.userInfo. When that is not yet in memory, it is rebuilt from
 * JSON kept in MMKV, and a successful parse also fills AppSession.userInfo for later readers. Both
 * paths then subscribe to the reset_password_succeed bus event.
 */
package com.garlavio.user.pages;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;

import com.garlavio.base.view.Title;
import com.garlavio.control.R;
import com.garlavio.data.User;
import com.garlavio.ui.views.YYButton;
import com.garlavio.user.viewmodels.ResetPasswordViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import app.jaltavik.ui.ObserverDispatcher;
import app.jaltavik.ui.ResultObserver;
import app.jaltavik.ui.ViewClickListener2;
import app.donner.viewbinding.EditItemBinding;
import app.donner.viewbinding.ScreenBinding;
import app.donner.viewbinding.VerifyCodeBinding2;
import app.logging.AppLog;
import app.user.callbacks.PhoneInputWatcher;

import androidx.viewbinding.ViewBindings;

import app.session.AppSession;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordInputPhoneActivity extends Hilt_ResetPasswordInputPhoneActivity {
    public static final int INITIAL_STATE;
    /**
     * ScreenBinding's fields have general names, and the casts below show how each is used. footer
     * is a VerifyCodeBinding2 holding the Title. actionButton is a RelativeLayout. secondaryList
     * is the EditItemBinding whose editText takes the phone number. frameView is a YYButton.
     */
    public ScreenBinding binding;
    public boolean inputValid;

    /**
     * Resolves ResetPasswordViewModel through this activity's store, factory and extras, using the
     * Phone providers. Nothing is resolved until the first getValue call, and the instance is
     * cached after that.
     */
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ResetPasswordViewModel.class), new PhoneViewModelStoreProvider(this), new PhoneDefaultFactoryProvider(this), new PhoneCreationExtrasProvider(this));

    static {
        INITIAL_STATE = 0;
    }

    public final ResetPasswordViewModel getViewModel() {
        // The first call creates the view model or fetches it from the store. Later calls return
        // the cached instance.
        return (ResetPasswordViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setStatusBarColor(R.color.bg_common);
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.activity_reset_password_input_phone, null, false);
        // missingId always holds the ID of the view being looked up. On the first null lookup,
        // control falls through to the throw at the end. Example: a layout without v2 ends with
        // missingId equal to R.id.v2.
        int missingId = R.id.go;
        YYButton button = (YYButton) ViewBindings.findChildViewById(inflate, R.id.go);
        if (button != null) {
            missingId = R.id.input_phone;
            View findChild = ViewBindings.findChildViewById(inflate, R.id.input_phone);
            if (findChild != null) {
                // input_phone is an included layout, so it gets its own EditItemBinding. The title
                // child gets a VerifyCodeBinding2 below.
                EditItemBinding bind = EditItemBinding.bind(findChild);
                missingId = R.id.loading_layout;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.loading_layout);
                if (relativeLayout != null) {
                    missingId = R.id.title;
                    View findChild2 = ViewBindings.findChildViewById(inflate, R.id.title);
                    if (findChild2 != null) {
                        VerifyCodeBinding2 bind2 = VerifyCodeBinding2.bind(findChild2);
                        missingId = R.id.v1;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.v1);
                        if (textView != null) {
                            missingId = R.id.v2;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.v2);
                            if (linearLayout != null) {
                                // The cast assumes the layout root is a ConstraintLayout. Any
                                // other root type fails here with a ClassCastException.
                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                this.binding = new ScreenBinding(constraintLayout, button, bind, relativeLayout, bind2, textView, linearLayout);
                                setContentView(this.binding.getRoot());
                                ScreenBinding binding = this.binding;
                                if (binding != null) {
                                    ((Title) ((VerifyCodeBinding2) binding.footer).root).setTitleText(R.string.reset_password_title);
                                    if (AppSession.isLoggedIn()) {
                                        ScreenBinding binding2 = this.binding;
                                        if (binding2 != null) {
                                            // The RelativeLayout held in actionButton is made
                                            // visible (0 is View.VISIBLE) while the code request
                                            // runs.
                                            RelativeLayout relativeLayout2 = (RelativeLayout) binding2.actionButton;
                                            relativeLayout2.setVisibility(0);
                                            // Results are delivered only while this activity is at
                                            // least started, and the observer is removed when it
                                            // is destroyed.
                                            getViewModel().phoneCodeResult.observe(this, new ResultObserver(this, 8));
                                            ResetPasswordViewModel model = getViewModel();
                                            // Use the cached user info, or restore it from the JSON kept in MMKV.
                                            User.UserInfo info = AppSession.userInfo;
                                            // The MMKV fallback runs only when nothing is held in
                                            // memory. The stored JSON is read under the key user.
                                            if (info == null) {
                                                // Mode 2 is MMKV's multi-process mode, as the
                                                // null-check message records. Values written by
                                                // other processes of the app are therefore visible
                                                // here.
                                                MMKV mmkv = MMKV.defaultMMKV(2, null);
                                                Intrinsics.checkNotNullExpressionValue(mmkv, "defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)");
                                                String string = mmkv.getString("user", "");
                                                // TextUtils.isEmpty is true for both null and an
                                                // empty string. A missing key returns the default
                                                // empty string, so info stays null and a null phone
                                                // is sent.
                                                if (TextUtils.isEmpty(string)) {
                                                    info = null;
                                                } else {
                                                    try {
                                                        // A successful parse is cached in
                                                        // AppSession.userInfo, so later reads skip MMKV.
                                                        // Gson returns null for the JSON text null, which
                                                        // leaves the cache empty.
                                                        AppSession.userInfo = new Gson().fromJson(string, User.UserInfo.class);
                                                    } catch (Exception e) {
                                                        // A malformed stored value is logged and swallowed,
                                                        // and AppSession.userInfo keeps the null it held.
                                                        // info is then read back as null, and onCreate
                                                        // carries on.
                                                        AppLog.facade.errorThrowable(e);
                                                    }
                                                    info = AppSession.userInfo;
                                                }
                                            }
                                            // Without user info the view model receives null
                                            // instead of a phone number. How that is handled
                                            // depends on resetPasswordAskSendCodePhone.
                                            model.resetPasswordAskSendCodePhone(info != null ? info.getMobilePhone() : null);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        ScreenBinding binding3 = this.binding;
                                        if (binding3 != null) {
                                            ((EditItemBinding) binding3.secondaryList).root.initialize();
                                            ScreenBinding binding4 = this.binding;
                                            if (binding4 != null) {
                                                ((EditItemBinding) binding4.secondaryList).editText.setHint(R.string.phone);
                                                ScreenBinding binding5 = this.binding;
                                                if (binding5 != null) {
                                                    ((EditItemBinding) binding5.secondaryList).editText.setInputType(3);
                                                    ScreenBinding binding6 = this.binding;
                                                    if (binding6 != null) {
                                                        ((EditItemBinding) binding6.secondaryList).editText.addTextChangedListener(new PhoneInputWatcher(this));
                                                        // This path attaches a different observer to
                                                        // phoneCodeResult than the logged-in path does. No
                                                        // code request is sent from this branch of onCreate,
                                                        // and the button's ViewClickListener2 is set next.
                                                        getViewModel().phoneCodeResult.observe(this, new ObserverDispatcher(this, 10));
                                                        ScreenBinding binding7 = this.binding;
                                                        if (binding7 != null) {
                                                            ((YYButton) binding7.frameView).setOnClickListener(new ViewClickListener2(this, 13));
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    }
                                    // The subscription is made on both paths and is tied to this
                                    // activity's lifecycle. The key must match the one the success
                                    // event is posted under.
                                    LiveEventBus.get("reset_password_succeed").observe(this, new jaltavik.fragment.ResultObserver(this, 8));
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing ID, so the message
        // names the view the layout lacks.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
