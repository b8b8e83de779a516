/*
 * Drives the screen where the user types a code that is sent as verificationCode. onCreate reads
 * the email and password extras, binds the views, and wires the code field so that a complete
 * six-character code is sent as JSON through a coroutine launched on AddEmailViewModel. The view
 * model's pendingResult is observed for the outcome. updateResendButton works out the resend
 * button's state from a send time stored in MMKV. While time remains, it posts message 100, which
 * handleMessage answers by calling updateResendButton again. This gives a countdown that ticks
 * about once a second until the button is enabled.
 */
package com.garlavio.user.pages;

import android.content.Intent;
import app.user.coroutines.AddEmailVerifyCodeCoroutine;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import app.clicks.ViewClickRouter;

import com.garlavio.base.view.verifycodeedittext.VerificationCodeListener;

import com.garlavio.base.view.Title;
import com.garlavio.base.view.verifycodeedittext.VerifyCodeEditText;
import com.garlavio.user.viewmodels.AddEmailViewModel;
import com.tencent.mmkv.MMKV;


import dagger.hilt.android.AndroidEntryPoint;

import app.donner.viewbinding.ScreenBinding;
import app.donner.viewbinding.VerifyCodeBinding2;

import app.jaltavik.ui.ResultObserver;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;


import org.json.JSONException;
import org.json.JSONObject;

import keyboard.TextViewUtils;

import androidx.viewbinding.ViewBindings;

@AndroidEntryPoint
public final class AddEmailVerifyCodeActivity extends Hilt_AddEmailVerifyCodeActivity {
   public static final int DEFAULT_FLAGS = 0;
   /**
    * Set in onCreate once every view is found. Each read is null-checked and throws an
    * uninitialized-property exception if used earlier; the null assignment after each throw never
    * runs.
    */
   public ScreenBinding binding;
   /**
    * Copies of the "email" and "user_password" intent extras taken in onCreate; null when the
    * intent or the extra is absent.
    */
   public String email;
   public String userPassword;
   /**
    * Creates or fetches the AddEmailViewModel on the first getValue, using the three provider
    * lambdas for store, factory and creation extras; later calls return the same instance.
    */
   public final ViewModelLazy viewModelDelegate$delegate;

   public AddEmailVerifyCodeActivity() {
      super();
      ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this);
      // The providers only capture this activity, and nothing is read from it until getViewModel
      // is first called, which happens after onCreate has begun.
      this.viewModelDelegate$delegate = new ViewModelLazy(
         Reflection.getOrCreateKotlinClass(AddEmailViewModel.class), new ViewModelStoreProvider(this), factoryProvider, new CreationExtrasProvider(this)
      );
   }

   public final AddEmailViewModel getViewModel() {
      return (AddEmailViewModel)this.viewModelDelegate$delegate.getValue();
   }

   // Keeps the resend button disabled until 60 seconds have passed since the last code was sent.
   public final void updateResendButton() {
      // Opens the default store in multi-process mode, as the check message states, so a send time
      // written by another process is read too.
      MMKV defaultMMKV = MMKV.defaultMMKV(2, null);
      Intrinsics.checkNotNullExpressionValue(defaultMMKV, "defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)");
      // A missing key reads as 0, which makes the elapsed time huge and the remaining time
      // negative, so the button starts enabled.
      long lastSentTime = defaultMMKV.getLong("sent_verify_code_time", 0L);
      // Elapsed milliseconds are cut to whole seconds before subtracting. Sent 45,700 ms ago gives
      // 45 s, so 15 s remain; sent 60,400 ms ago gives 60, so 0 remains and the else branch
      // enables the button.
      long remainingTime = 60L - (System.currentTimeMillis() - lastSentTime) / (long)1000;
      ScreenBinding currentBinding;
      // Any positive value, even 1, keeps the button dimmed to half opacity and unclickable.
      if (remainingTime > 0L) {
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         currentBinding.first.setAlpha(0.5F);
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         currentBinding.first.setClickable(false);
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         // With remainingTime 15 the label is the resend string followed by "(15s)".
         currentBinding.first.setText(this.getText(com.garlavio.control.R.string.resend) + "(" + remainingTime + "s)");
         Handler handler = messageHandler;
         if (handler != null) {
            // Drops any queued tick before queueing the next, so repeated calls, such as the one
            // at the end of onCreate, leave at most one pending message 100. If the handler is
            // null, no tick is scheduled and the label keeps its value until this method runs
            // again.
            handler.removeMessages(100);
         }

         handler = messageHandler;
         if (handler != null) {
            handler.sendEmptyMessageDelayed(100, 1000L);
         }
      } else {
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         currentBinding.first.setAlpha(1.0F);
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         currentBinding.first.setClickable(true);
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         currentBinding.first.setText(this.getText(com.garlavio.control.R.string.resend));
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setStatusBarColor(com.garlavio.control.R.color.bg_common);
      Intent intent = this.getIntent();
      this.email = intent != null ? intent.getStringExtra("email") : null;
      intent = this.getIntent();
      this.userPassword = intent != null ? intent.getStringExtra("user_password") : null;
      LayoutInflater inflater = this.getLayoutInflater();
      int layoutId = com.garlavio.control.R.layout.activity_add_email_verify_code;
      // Inflated without a parent; setContentView below attaches the root, which is cast to
      // ConstraintLayout when the binding is built.
      View contentView = inflater.inflate(layoutId, null, false);
      // id holds the view looked up last, so a missing one can be named in the exception
      int id = com.garlavio.control.R.id.input_code;
      // Lookups are nested so that the first view not found skips straight to the exception at the
      // end of the method.
      VerifyCodeEditText codeInput = (VerifyCodeEditText)ViewBindings.findChildViewById(contentView, id);
      if (codeInput != null) {
         id = com.garlavio.control.R.id.resend;
         TextView resendView = (TextView)ViewBindings.findChildViewById(contentView, id);
         if (resendView != null) {
            id = com.garlavio.control.R.id.tips;
            TextView tipsView = (TextView)ViewBindings.findChildViewById(contentView, id);
            if (tipsView != null) {
               id = com.garlavio.control.R.id.title;
               View titleView = ViewBindings.findChildViewById(contentView, id);
               if (titleView != null) {
                  // The title is an included layout, so it gets its own binding built from the
                  // found view.
                  VerifyCodeBinding2 titleBinding = VerifyCodeBinding2.bind(titleView);
                  id = com.garlavio.control.R.id.v2;
                  LinearLayout firstRow = (LinearLayout)ViewBindings.findChildViewById(contentView, id);
                  if (firstRow != null) {
                     id = com.garlavio.control.R.id.v3;
                     LinearLayout secondRow = (LinearLayout)ViewBindings.findChildViewById(contentView, id);
                     if (secondRow != null) {
                        // ScreenBinding's fields do not follow the constructor order. Later code
                        // reads first as the resend button, second as the title binding, fourth as
                        // the code field and fifth as the tips text.
                        this.binding = new ScreenBinding((ConstraintLayout)contentView, codeInput, resendView, tipsView, titleBinding, firstRow, secondRow);
                        this.setContentView(this.binding.getRoot());
                        ScreenBinding currentBinding = this.binding;
                        if (currentBinding == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("binding");
                           currentBinding = null;
                        }

                        ((Title)((VerifyCodeBinding2)currentBinding.second).root).setTitleText(com.garlavio.control.R.string.verification_code);
                        currentBinding = this.binding;
                        if (currentBinding == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("binding");
                           currentBinding = null;
                        }

                        ((TextView)currentBinding.fifth).setText(com.garlavio.control.R.string.add_email_tips);
                        currentBinding = this.binding;
                        if (currentBinding == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("binding");
                           currentBinding = null;
                        }

                        ((VerifyCodeEditText)currentBinding.fourth).setOnVerificationCodeChangedListener(new VerificationCodeListener() {
                           @Override
                           public final void onCodeChanged() {
                           }

                           @Override
                           public final void onCodeComplete() {
                              ScreenBinding currentBinding = AddEmailVerifyCodeActivity.this.binding;
                              if (currentBinding == null) {
                                 Intrinsics.throwUninitializedPropertyAccessException("binding");
                                 currentBinding = null;
                              }

                              // String.valueOf turns a null text into the four-character string
                              // "null", which then fails the length check below.
                              String code = String.valueOf(((VerifyCodeEditText)currentBinding.fourth).getText());
                              // Sends only when the trimmed text is exactly six characters. For
                              // example, "123456 " trims to six and is sent, while "12345" is
                              // ignored with no message.
                              if (!TextUtils.isEmpty(code) && StringsKt.trim(code).toString().length() == 6) {
                                 // Shown before the request starts; nothing in this method hides
                                 // it again.
                                 AddEmailVerifyCodeActivity.this.showLoading();
                                 try {
                                    JSONObject params = new JSONObject();
                                    // The trimmed code is what goes under verificationCode, so
                                    // stray spaces from the field are not sent.
                                    params.put("verificationCode", StringsKt.trim(code).toString());
                                    AddEmailViewModel model = AddEmailVerifyCodeActivity.this.getViewModel();
                                    // Fails at once if the view model is null rather than
                                    // launching with it.
                                    Objects.requireNonNull(model);
                                    // Runs in the view model's scope, so the work survives
                                    // configuration changes and is cancelled when the view model
                                    // is cleared. launch returns at once and nothing here waits
                                    // for the result.
                                    BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new AddEmailVerifyCodeCoroutine(model, params).invoke(continuation));
                                 } catch (JSONException e) {
                                    // The checked JSON exception is rethrown unchecked because the
                                    // listener method cannot declare it.
                                    throw new RuntimeException(e);
                                 }
                              }

                           }
                        });
                        currentBinding = this.binding;
                        if (currentBinding == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("binding");
                           currentBinding = null;
                        }

                        TextView resendButton = currentBinding.first;
                        Intrinsics.checkNotNullExpressionValue(resendButton, "binding.resend");
                        TextViewUtils.setup(resendButton);
                        currentBinding = this.binding;
                        if (currentBinding == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("binding");
                           currentBinding = null;
                        }

                        // Taps on the resend button go to ViewClickRouter with this activity and
                        // the code 10.
                        currentBinding.first.setOnClickListener(new ViewClickRouter(this, 10));
                        // Outcomes posted to pendingResult reach ResultObserver with code 3 only
                        // while this activity is at least started; the observer is removed when it
                        // is destroyed.
                        this.getViewModel().pendingResult.observe(this, new ResultObserver(this, 3));
                        // Runs the countdown once at start, so a code sent under 60 seconds ago
                        // shows a disabled button with the seconds left.
                        this.updateResendButton();
                        return;
                     }
                  }
               }
            }
         }
      }

      // id still names the view that was not found. For example, it is the tips view if the code
      // field and resend button were both present.
      String resourceName = contentView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void handleMessage(Message msg) {
      Intrinsics.checkNotNullParameter(msg, "msg");
      // Only message 100, the countdown tick posted by updateResendButton, is acted on; other
      // messages are ignored.
      if (msg.what == 100) {
         this.updateResendButton();
      }

   }
}
