/*
 * Builds the sign-up screen: it binds the layout by hand and wires the Google and Facebook
 * buttons, a one-page pager and an agreement text whose privacy-policy and service-agreement
 * titles become tappable links. The agreement checkbox state lives in the view model's isVerified
 * LiveData, and updateCheckbox redraws the icon from it, so it must run after each change to that
 * value. Activity results are forwarded to loginHelper, which is created in onCreate and
 * registered with the shared auth client together with FacebookSignInCallback. A Google account's
 * id token goes to the view model through onGoogleSignedIn.
 */
package com.garlavio.user.pages;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.widget.ViewPager2;

import app.analytics.AnalyticsTracker;
import app.auth.AuthManagerHolder;
import app.user.callbacks.FacebookSignInCallback;
import app.user.callbacks.PageScrollListener;
import app.user.callbacks.SignUpPagerAdapter;
import app.clicks.ViewClickListener;
import app.clicks.ViewClickRouter;
import kotlin.jvm.internal.Reflection;
import app.urls.AboutUrlProvider;
import app.jaltavik.ui.ViewClickListener2;
import app.auth.LoginHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.util.Preconditions;
import app.donner.viewbinding.PrivacyCheckBinding;
import app.donner.viewbinding.SignUpBinding;
import app.donner.viewbinding.TitleBinding;
import androidx.viewbinding.ViewBindings;

import com.garlavio.control.R;
import com.garlavio.main.pages.MainActivity;
import com.garlavio.user.viewmodels.ProfileViewModel;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign Up page
 */
public final class SignUpActivity extends Hilt_SignUpActivity {

  /**
   * Resolved lazily through the three provider functions, so ProfileViewModel is created or
   * fetched from the activity's store on the first getViewModel call.
   */
  public final ViewModelLazy viewModel = new ViewModelLazy(
      Reflection.getOrCreateKotlinClass(ProfileViewModel.class),
      new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this),
      new CreationExtrasProvider(this));

  /**
   * Agreement type for the privacy policy; AgreementSpan treats 0 as the privacy policy and any
   * other value as the service agreement.
   */
  public static final int INITIAL_VALUE = 0;

  /**
   * Unset until onCreate binds the layout; updateCheckbox throws if it runs before then.
   */
  public SignUpBinding binding;

  /**
   * Null before onCreate, and onActivityResult skips forwarding while it is null.
   */
  public LoginHelper loginHelper;

  /**
   * Shows the checked icon only when isVerified holds exactly TRUE; a null or FALSE value shows
   * the unchecked icon.
   */
  public static final void updateCheckbox(SignUpActivity activity) {
    SignUpBinding signUpBinding = activity.binding;
    if (signUpBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    } else {
      AppCompatImageView appCompatImageView2 = (AppCompatImageView)
          signUpBinding.privacyServiceLayout.checkView;

      appCompatImageView2.setImageResource(
          Intrinsics.areEqual(activity.getViewModel().isVerified.getValue(), Boolean.TRUE)
              ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck);
    }
  }

  public final ProfileViewModel getViewModel() {
    return (ProfileViewModel) this.viewModel.getValue();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setStatusBarColor(R.color.white);

    Window window = this.getWindow();
    // Pans the window so a focused field stays visible above the keyboard instead of resizing the
    // layout.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    // Binds the layout by hand; the first required view that is missing aborts with its name.
    View root = getLayoutInflater().inflate(R.layout.activity_sign_up, null, false);
    SignUpBinding binding = null;
    // Each successful lookup moves missingId on to the next id, so a failure reports the first
    // required view that is absent.
    int missingId = R.id.app_icon;
    TextView appIcon = (TextView) ViewBindings.findChildViewById(root, R.id.app_icon);
    if (appIcon != null) {
      missingId = R.id.login_facebook;
      AppCompatImageView facebookLogin = (AppCompatImageView) ViewBindings.findChildViewById(root,
          R.id.login_facebook);
      if (facebookLogin != null) {
        missingId = R.id.login_google;
        AppCompatImageView googleLogin = (AppCompatImageView) ViewBindings.findChildViewById(root,
            R.id.login_google);
        if (googleLogin != null) {
          missingId = R.id.privacy_service_layout;
          View privacyServiceView = ViewBindings.findChildViewById(root, R.id.privacy_service_layout);
          if (privacyServiceView != null) {
            PrivacyCheckBinding privacyServiceLayout = PrivacyCheckBinding.bind(privacyServiceView);
            missingId = R.id.third_login_layout;
            // The third-party login layout, the title and v2 are only checked for presence and are
            // not stored in the binding.
            if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.third_login_layout) != null) {
              missingId = R.id.title;
              View titleView = ViewBindings.findChildViewById(root, R.id.title);
              if (titleView != null) {
                // The returned title binding is not kept; the call only binds the included title
                // layout.
                TitleBinding.bind(titleView);
                missingId = R.id.v2;
                if ((TextView) ViewBindings.findChildViewById(root, R.id.v2) != null) {
                  missingId = R.id.view_pager;
                  ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(root, R.id.view_pager);
                  if (viewPager != null) {
                    binding = new SignUpBinding((ConstraintLayout) root, appIcon, facebookLogin,
                        googleLogin, privacyServiceLayout, viewPager);
                  }
                }
              }
            }
          }
        }
      }
    }
    // binding is still null only when one lookup failed, and missingId names that view.
    if (binding == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    this.binding = binding;

    setContentView(root);

    binding.googleLogin.setOnClickListener(
        new ViewClickListener(this, 22));

    // The pager gets a single page titled with the register string and starts on page 0.
    ArrayList<Integer> stringList = new ArrayList<>();
    stringList.add(R.string.register);

    binding.viewPager.setAdapter(new SignUpPagerAdapter(this, stringList));

    binding.viewPager.registerOnPageChangeCallback(new PageScrollListener());

    binding.viewPager.setCurrentItem(0);

    AuthManagerHolder authClient = AuthManagerHolder.getInstance();

    authClient.logOut();

    // Created before registerCallback below, which needs the helper as its first argument.
    loginHelper = new LoginHelper();

    binding.facebookLogin.setOnClickListener(
        new ViewClickRouter(this, 18));

    authClient
        .registerCallback(loginHelper, new FacebookSignInCallback(this));

    binding.appIcon.setTypeface(
        Typeface.createFromAsset(getAssets(), "fonts/donner_music-xbold.ttf"));

    String privacyAndService = getString(R.string.privacy_and_service);
    SpannableString span = new SpannableString(privacyAndService);
    // The plain text of the span, which is searched below for the two titles.
    String privacy = span.toString();

    String privacyPolicy = getString(R.string.privacy_policy);
    String server = getString(R.string.server_protocol);

    // Both titles are searched case-insensitively in the full text.
    Locale locale = Locale.ROOT;
    // Both sides are upper-cased so the match ignores case. For example, in "Agree to Privacy
    // Policy" the title "privacy policy" is found at 9, and the span covers 9 to 23.
    int indexOfPrivacyPolicy = StringsKt.indexOf(
        privacy.toUpperCase(locale),
        privacyPolicy.toUpperCase(locale),
        0, false);

    int indexOfServer = StringsKt.indexOf(
        privacy.toUpperCase(locale),
        server.toUpperCase(locale),
        0, false);

    // A result of -1 means the title was not found, and that part of the text stays plain.
    if (indexOfPrivacyPolicy >= 0) {
      AgreementSpan clickableSpan = new AgreementSpan(INITIAL_VALUE);
      span.setSpan(clickableSpan, indexOfPrivacyPolicy,
          indexOfPrivacyPolicy + privacyPolicy.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    if (indexOfServer >= 0) {
      // Type 1 makes this span open the service agreement.
      AgreementSpan clickableSpan = new AgreementSpan(Integer.valueOf(1));
      span.setSpan(clickableSpan, indexOfServer,
          indexOfServer + server.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    ((TextView) binding.privacyServiceLayout.privacyService).setHighlightColor(
        getColor(R.color.transparent));
    ((TextView) binding.privacyServiceLayout.privacyService).setText(span);
    ((TextView) binding.privacyServiceLayout.privacyService).setMovementMethod(
        LinkMovementMethod.getInstance());

    MutableLiveData<Boolean> checkbox = this.getViewModel().isVerified;
    Boolean checked;
    // Only for a China country locale is the checkbox made visible and started unchecked.
    // Everywhere else its visibility is left as the layout sets it and the agreement starts
    // accepted.
    if (Intrinsics.areEqual(Locale.getDefault().getCountry(), Locale.CHINA.getCountry())) {
      View agreementCheckBox = (AppCompatImageView) binding.privacyServiceLayout.checkView;
      agreementCheckBox.setVisibility(View.VISIBLE);
      checked = Boolean.FALSE;
    } else {
      checked = Boolean.TRUE;
    }
    checkbox.setValue(checked);

    // Redraws the icon now that isVerified holds its first value.
    updateCheckbox(this);

    ((AppCompatImageView) binding.privacyServiceLayout.checkView).setOnClickListener(
        new ViewClickListener2(this, 16));

    Bundle params = new Bundle();
    Intent intent = getIntent();
    String entranceName = intent.getStringExtra("entrance_name");

    // The entrance name is copied into the event parameters only when the launching intent carries
    // it.
    if (entranceName != null) {
      params.putString("entrance_name", entranceName);
    }

    AnalyticsTracker.INSTANCE.track("Registersignin_email_show", params);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    LoginHelper loginHelper = this.loginHelper;
    if (loginHelper != null) {
      loginHelper.onActivityResult(requestCode, resultCode, data);
    }

    // The helper sees the result before the superclass handles it.
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public final void closePage() {
    Intent intent = new Intent(this, MainActivity.class);
    // The is_sign flag tells MainActivity that it was opened from this page.
    intent.putExtra("is_sign", true);
    startActivity(intent);
    finish();
  }

  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // Later getIntent calls return this newest intent instead of the one that created the
    // activity.
    setIntent(intent);
  }

  @Override
  public final void onGoogleSignedIn(GoogleSignInAccount account) throws JSONException {
    JSONObject googlePayload = new JSONObject();
    // The account's id token is sent to the view model under the key idTokenString.
    googlePayload.put("idTokenString", account.getIdToken());
    getViewModel().signinGoogle(googlePayload);
  }

  /**
   * Link span over one agreement title; the number it is built with picks which document it opens.
   */
  public final class AgreementSpan extends ClickableSpan {

    public final Integer agreementType;

    public AgreementSpan(Integer type) {
      this.agreementType = type;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View widget) {
      Intrinsics.checkNotNullParameter(widget, "widget");

      String url;

      // A null type, or any value other than 0, falls through to the service agreement.
      boolean isPrivacyPolicy = agreementType != null && agreementType.intValue() == 0;

      if (isPrivacyPolicy) {
        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
        Bundle bundle = new Bundle();
        bundle.putString("entrance_name", "registersignin_email");
        // Both branches log a click event with the same entrance name before opening their page.
        tracker.track("Privacypolicy_click", bundle);

        url = AboutUrlProvider.getPrivacyPolicyUrl();
      } else {
        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
        Bundle bundle = new Bundle();
        bundle.putString("entrance_name", "registersignin_email");
        tracker.track("Serviceagreement_click", bundle);

        url = AboutUrlProvider.getServiceAgreementUrl();

      }

      // Opens the chosen agreement page in a web view.
      Preconditions.openWebView(url);

      // Reports the click to the analytics auto-track helper after it has been handled.
      SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
      Intrinsics.checkNotNullParameter(ds, "ds");

      // The superclass applies the default link styling first, so the settings below take its
      // place.
      super.updateDrawState(ds);

      ds.setUnderlineText(true);
      // A fixed hex colour replaces the default link colour, and the shadow is cleared.
      ds.setColor(Color.parseColor("#9B9B9B"));
      ds.clearShadowLayer();
    }
  }
}
