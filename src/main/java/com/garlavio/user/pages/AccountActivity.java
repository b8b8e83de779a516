/*
 * Shows the signed-in user's account screen. onCreate binds the layout by hand and registers
 * lifecycle-bound observers on the shared ProfileViewModel. It then puts a full-screen loading
 * overlay over the content and starts two loads: the linked accounts and the user info. Name and
 * avatar are filled right away from a cached user. Picking an avatar resolves the image to a file
 * path, stores it on the view model, and then either uploads it or saves the profile at once.
 * saveProfile sends the visible nickname and any pending avatar value as a JSON edit request.
 * Observer and listener helpers are each built with this activity and a small integer.
 */
package com.garlavio.user.pages;

import android.content.Intent;
import com.google.gson.Gson;
import kotlin.jvm.internal.Reflection;
import app.user.coroutines.EditUserInfoCoroutineKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;


import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.garlavio.base.view.CircleImageView;
import com.garlavio.control.R;
import com.garlavio.data.User;
import com.garlavio.ui.views.YYButton;
import com.garlavio.user.viewmodels.ProfileViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import app.analytics.AnalyticsTracker;
import app.user.callbacks.AccountActionClickListener;
import app.user.callbacks.AccountClickListener;
import app.user.callbacks.AccountDataObserver;
import app.user.callbacks.AccountDeleteOrNicknameClickListener;
import app.user.callbacks.AccountEmailOrToggleClickListener;
import app.user.callbacks.AccountEventObserver;
import app.jaltavik.ui.ActivityDataObserver;
import app.jaltavik.ui.ResultCallback;
import app.user.coroutines.AvatarUploadTask;
import app.user.coroutines.BoundAccountsLoadTask;
import app.user.coroutines.UserInfoLoadTask;
import handlers.ContractResultCallback;
import callbacks.LaunchResultCallback;
import loading.LoadingOverlay;
import app.logging.AppLog;
import com.facebook.CallbackManager;
import jaltavik.fragment.ResultObserver;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import app.webview.PhotoPicker;
import app.session.AppSession;
import app.donner.viewbinding.AccountBinding;
import app.donner.viewbinding.ThirdPartyItemBinding;
import app.donner.viewbinding.TwoLineBinding;
import app.donner.viewbinding.TitleBinding;
import androidx.viewbinding.ViewBindings;
import views.ViewFinder;

import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Fields are public and mostly assigned in onCreate, so binding must exist before any method that
 * touches views runs; calling bindUserInfo or the row methods before onCreate would hit a null
 * binding.
 */
public final class AccountActivity extends Hilt_AccountActivity {
    public static final int NO_FLAGS = 0;
    /**
     * Launchers are registered in onCreate; a launcher must be registered before the activity
     * starts, so these cannot be created lazily on first click.
     */
    public ActivityResultLauncher<Intent> avatarPickerLauncher;
    public AccountBinding binding;
    /**
     * Uses the RequestMultiplePermissions contract, so it is launched with an array of permission
     * names and reports a grant result per name.
     */
    public ActivityResultLauncher<String[]> cameraLauncher;
    /**
     * Not assigned in this class; onActivityResult forwards results to it only while it is
     * non-null.
     */
    public CallbackManager activityResultHandler;
    public ActivityResultLauncher<Intent> galleryLauncher;
    /**
     * Taken from AppSession or parsed from MMKV in onCreate; stays null when neither source has a
     * user, and bindUserInfo then does nothing.
     */
    public User.UserInfo userInfo;
    /**
     * Resolves ProfileViewModel on first getValue from the activity's store, factory and creation
     * extras, so the activity and its observers share one instance that outlives configuration
     * changes along with the store.
     */
    public final ViewModelLazy viewModelLazy;
    public GoogleSignInClient permissionHelper;

    public AccountActivity() {
        super();
        // Nothing is read from the activity here; each provider only keeps the reference and
        // defers the lookup until getViewModel first resolves the value.
        viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this), new CreationExtrasProvider(this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStatusBarColor(R.color.bg_common);
        // Inflated with no parent and attachToRoot false; the root only gets real layout params
        // when setContentView attaches it below.
        View inflate = getLayoutInflater().inflate(R.layout.activity_account, (ViewGroup) null, false);
        // i always holds the id currently being looked up, so when any lookup returns null the
        // code falls through to the exception after the nesting, and the message names the first
        // missing view.
        int i = R.id.avatar;
        CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(inflate, R.id.avatar);
        if (circleImageView != null) {
            i = R.id.delete_account;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.delete_account);
            if (linearLayout != null) {
                i = R.id.email_layout;
                View emailView = ViewBindings.findChildViewById(inflate, R.id.email_layout);
                if (emailView != null) {
                    TwoLineBinding emailBinding = TwoLineBinding.bind(emailView);
                    i = R.id.facebook_layout;
                    View facebookView = ViewBindings.findChildViewById(inflate, R.id.facebook_layout);
                    if (facebookView != null) {
                        ThirdPartyItemBinding facebookBinding = ThirdPartyItemBinding.bind(facebookView);
                        i = R.id.google_layout;
                        View googleView = ViewBindings.findChildViewById(inflate, R.id.google_layout);
                        if (googleView != null) {
                            ThirdPartyItemBinding googleBinding = ThirdPartyItemBinding.bind(googleView);
                            i = R.id.last_line;
                            View lastLine = ViewBindings.findChildViewById(inflate, R.id.last_line);
                            if (lastLine != null) {
                                i = R.id.name_layout;
                                View nameView = ViewBindings.findChildViewById(inflate, R.id.name_layout);
                                if (nameView != null) {
                                    TwoLineBinding nameBinding = TwoLineBinding.bind(nameView);
                                    i = R.id.password_layout;
                                    View passwordView = ViewBindings.findChildViewById(inflate, R.id.password_layout);
                                    if (passwordView != null) {
                                        TwoLineBinding passwordBinding = TwoLineBinding.bind(passwordView);
                                        i = R.id.password_layout_group;
                                        // The group and, further down, v5 are only checked for
                                        // presence; neither is stored in the binding.
                                        if ((Group) ViewBindings.findChildViewById(inflate, R.id.password_layout_group) != null) {
                                            i = R.id.phone_layout;
                                            View phoneView = ViewBindings.findChildViewById(inflate, R.id.phone_layout);
                                            if (phoneView != null) {
                                                TwoLineBinding phoneBinding = TwoLineBinding.bind(phoneView);
                                                i = R.id.phone_top_line;
                                                View phoneTopLine = ViewBindings.findChildViewById(inflate, R.id.phone_top_line);
                                                if (phoneTopLine != null) {
                                                    i = R.id.sign_out;
                                                    YYButton yYButton = (YYButton) ViewBindings.findChildViewById(inflate, R.id.sign_out);
                                                    if (yYButton != null) {
                                                        i = R.id.title;
                                                        View titleView = ViewBindings.findChildViewById(inflate, R.id.title);
                                                        if (titleView != null) {
                                                            TitleBinding titleBinding = TitleBinding.bind(titleView);
                                                            i = R.id.v4;
                                                            View v4 = ViewBindings.findChildViewById(inflate, R.id.v4);
                                                            if (v4 != null) {
                                                                i = R.id.v5;
                                                                if ((TextView) ViewBindings.findChildViewById(inflate, R.id.v5) != null) {
                                                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                                    // The binding is built only after every required
                                                                    // child was found, so all its view fields are
                                                                    // non-null from here on.
                                                                    this.binding = new AccountBinding(constraintLayout, circleImageView, linearLayout, emailBinding, facebookBinding, googleBinding, nameBinding, passwordBinding, phoneBinding, phoneTopLine, yYButton, titleBinding, v4);
                                                                    setContentView(constraintLayout);
                                                                    View view = (View) binding.title.lineBelowTitle;
                                                                    // 8 is View.GONE, so the divider takes no space
                                                                    // under the title on this screen.
                                                                    view.setVisibility(8);
                                                                    binding.title.titleText.setText(getString(R.string.my_account));
                                                                    // Each observer uses this activity as lifecycle
                                                                    // owner, so it gets no updates after the activity is
                                                                    // destroyed and is removed then.
                                                                    LiveEventBus.get("account_binding_changed").observe(this, new AccountEventObserver(this, 0));
                                                                    getViewModel().userInfo.observe(this, new AccountDataObserver(this, 0));
                                                                    getViewModel().uploadProgress.observe(this, new AccountEventObserver(this, 1));
                                                                    getViewModel().boundAccounts.observe(this, new ActivityDataObserver(this, 2));
                                                                    getViewModel().facebookBindResult.observe(this, new ResultObserver(this, 2));
                                                                    getViewModel().googleBindResult.observe(this, new AccountDataObserver(this, 1));
                                                                    binding.emailLayout.getRoot().setOnClickListener(new AccountEmailOrToggleClickListener(this, 0));
                                                                    binding.phoneLayout.getRoot().setOnClickListener(new AccountClickListener(this, 1));
                                                                    binding.passwordLayout.getRoot().setOnClickListener(new AccountActionClickListener(this, 1));
                                                                    binding.nameLayout.getRoot().setOnClickListener(new AccountDeleteOrNicknameClickListener(this, 1));
                                                                    binding.avatar.setOnClickListener(new AccountClickListener(this, 0));
                                                                    binding.signOut.setOnClickListener(new AccountActionClickListener(this, 0));
                                                                    binding.deleteAccount.setOnClickListener(new AccountDeleteOrNicknameClickListener(this, 0));
                                                                    // All three launchers are registered here in
                                                                    // onCreate, before the activity starts, as the
                                                                    // result API requires; registering after that point
                                                                    // throws.
                                                                    avatarPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LaunchResultCallback(this, 3));
                                                                    galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this, 3));
                                                                    cameraLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ContractResultCallback(this, 2));
                                                                    // Full-screen loading animation over the content until data arrives
                                                                    LoadingOverlay.INSTANCE.hide(this);
                                                                    // The overlay is added as the last child of the
                                                                    // content frame, so it draws above the account
                                                                    // layout. Its generated id is stored per activity in
                                                                    // LoadingOverlay.overlayIds so the overlay can be
                                                                    // found again later.
                                                                    ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
                                                                    if (viewGroup != null) {
                                                                        int generateViewId = View.generateViewId();
                                                                        LoadingOverlay.overlayIds.put(this, generateViewId);
                                                                        RelativeLayout overlay = new RelativeLayout(this);
                                                                        overlay.setId(generateViewId);
                                                                        // -1 is MATCH_PARENT in both directions, so the
                                                                        // overlay covers all of the content frame and blocks
                                                                        // the screen behind it.
                                                                        overlay.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                                                                        Integer color = getColor(R.color.bg_common);
                                                                        // The overlay takes the page background color, so
                                                                        // while loading only the animation is visible on a
                                                                        // plain page.
                                                                        overlay.setBackgroundColor(color == null ? Color.parseColor("#FFFFFFFF") : color.intValue());
                                                                        LottieAnimationView loadingView = new LottieAnimationView(this);
                                                                        loadingView.setAnimation("loading.json");
                                                                        // A repeat count of -1 loops the animation until the
                                                                        // view is removed.
                                                                        loadingView.setRepeatCount(-1);
                                                                        loadingView.playAnimation();
                                                                        int width = ViewFinder.dpToPx(120);
                                                                        int height = ViewFinder.dpToPx(120);
                                                                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                                                                        // Rule 13 with -1 is CENTER_IN_PARENT set to true,
                                                                        // so the 120dp square sits in the middle of the
                                                                        // overlay.
                                                                        params.addRule(13, -1);
                                                                        loadingView.setLayoutParams(params);
                                                                        overlay.addView(loadingView);
                                                                        viewGroup.addView(overlay);
                                                                        viewGroup.setVisibility(0);
                                                                    }
                                                                    ProfileViewModel model = getViewModel();
                                                                    // Both loads are launched in the view model scope,
                                                                    // so they run concurrently, finish in no fixed order
                                                                    // and are cancelled only when the view model is
                                                                    // cleared, not when the activity is recreated.
                                                                    BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new BoundAccountsLoadTask(model).execute(continuation));
                                                                    ProfileViewModel model1 = getViewModel();
                                                                    BuildersKt.launch(ViewModelKt.getViewModelScope(model1), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new UserInfoLoadTask(model1, false).execute(continuation));
                                                                    binding.nameLayout.icon.setText(getString(R.string.nick_name));
                                                                    binding.emailLayout.icon.setText(getString(R.string.email));
                                                                    binding.passwordLayout.icon.setText(getString(R.string.password));
                                                                    binding.phoneLayout.icon.setText(getString(R.string.phone_number));
                                                                    // The phone row and its divider are shown only when
                                                                    // the default locale's country equals China's
                                                                    // country code. For example, a zh_CN locale shows
                                                                    // both, while en_US hides both with GONE so they
                                                                    // take no space.
                                                                    if (Objects.equals(Locale.getDefault().getCountry(), Locale.CHINA.getCountry())) {
                                                                        View root = binding.phoneLayout.getRoot();
                                                                        root.setVisibility(0);
                                                                        View view2 = binding.phoneTopLine;
                                                                        view2.setVisibility(0);
                                                                    } else {
                                                                        View root2 = binding.phoneLayout.getRoot();
                                                                        root2.setVisibility(8);
                                                                        View view3 = binding.phoneTopLine;
                                                                        view3.setVisibility(8);
                                                                    }
                                                                    User.UserInfo userInfo2 = null;
                                                                    // The in-memory session user is preferred; the
                                                                    // stored JSON is parsed only when no session user
                                                                    // exists yet.
                                                                    User.UserInfo cachedUser = AppSession.userInfo;
                                                                    if (cachedUser != null) {
                                                                        userInfo2 = cachedUser;
                                                                    } else {
                                                                        MMKV mmkv = MMKV.defaultMMKV(2, (String) null);
                                                                        // An empty or absent "user" entry leaves userInfo2
                                                                        // null, so nothing is bound from cache.
                                                                        String userJson = mmkv.getString("user", "");
                                                                        if (!TextUtils.isEmpty(userJson)) {
                                                                            try {
                                                                                // The parsed user is also cached in AppSession, so
                                                                                // later screens skip the parse. If parsing throws,
                                                                                // the error is logged and AppSession.userInfo keeps
                                                                                // its old null value, so userInfo2 ends up null.
                                                                                AppSession.userInfo = new Gson().fromJson(userJson, User.UserInfo.class);
                                                                            } catch (Exception e2) {
                                                                                AppLog.facade.errorThrowable(e2);
                                                                            }
                                                                            userInfo2 = AppSession.userInfo;
                                                                        }
                                                                    }
                                                                    this.userInfo = userInfo2;
                                                                    // Binds whatever the cache held right away, so name
                                                                    // and avatar show even while the overlay and the
                                                                    // loads are still pending.
                                                                    bindUserInfo();
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view lookup returned null; getResourceName turns the id
        // held in i into its resource name for the message.
        String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
        throw new NullPointerException(message);
    }

    /** Uploads the picked avatar first if there is one, otherwise saves the profile directly. */
    public static final void uploadAvatarOrSave(AccountActivity activity) {
        // A non-empty avatarPath starts the upload coroutine in the view model scope, and
        // saveProfile is not called from here. With no path, the profile is saved at once with
        // whatever pendingToken already holds.
        if (!TextUtils.isEmpty(activity.getViewModel().avatarPath)) {
            ProfileViewModel model = activity.getViewModel();
            String path = activity.getViewModel().avatarPath;
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new AvatarUploadTask(path, model).execute(continuation));
        } else {
            activity.saveProfile();
        }
    }

    /** Resolves the file path behind a picked image uri. */
    public static final String getRealPath(AccountActivity activity, Uri uri) {
        // Asks the content resolver for the uri's rows with all columns, no filter and no sort
        // order.
        Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
        String path;
        if (cursor == null) {
            path = uri.getPath();
        } else {
            try {
                // The path comes from the "_data" column of the first row. uri.getPath() is used
                // instead when the query returns null, the cursor is empty or the column is
                // missing, so the result can still be null for a uri with no path.
                int index = cursor.getColumnIndex("_data");
                path = cursor.moveToFirst() && index >= 0 ? cursor.getString(index) : uri.getPath();
            } finally {
                // Closing in finally releases the cursor even when reading the row throws.
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Copies the field into a local and returns without touching any view when it is null.
     */
    public final void bindUserInfo() {
        User.UserInfo userInfo2 = this.userInfo;
        if (userInfo2 != null) {
            ((TextView) binding.nameLayout.icon_start).setText(userInfo2.getNickName());
            // A 100 ms cross-fade replaces the placeholder drawable once the image loads.
            // Glide.with(this) ties the request to this activity's lifecycle.
            DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade(100);
            Glide.with(this).load(userInfo2.getAvatarUrl()).transition(transitionOptions).placeholder(R.drawable.ic_profile_avatar).into(binding.avatar);
        }
    }

    /**
     * Logs the "Account_thirdparty_fail" event with the bind type and reason. A null reason
     * becomes an empty string, so the fail_reason key is always present in the bundle.
     */
    public final void logThirdPartyFailure(String str, String str2) {
        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
        Bundle bundle = new Bundle();
        bundle.putString("bind_type", str);
        String str3 = "";
        if (str2 != null) {
            str3 = str2;
        }
        bundle.putString("fail_reason", str3);
        analyticsTracker.logEvent("Account_thirdparty_fail", bundle);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // The callback manager sees every result before the default handling runs; it is skipped
        // while unset.
        CallbackManager handler = this.activityResultHandler;
        if (handler != null) {
            handler.onActivityResult(i, i2, intent);
        }
        super.onActivityResult(i, i2, intent);
    }

    /**
     * Opens a picker that may also use the camera and asks for a 1:1 crop, so the avatar is
     * square.
     */
    public final void pickAvatar() {
        PhotoPicker.PhotoPickerFragment picker = PhotoPicker.newPicker(this);
        picker.useCamera = true;
        picker.aspectX = 1;
        picker.aspectY = 1;
        picker.callback = new PhotoPicker.PickCallback() {
            @Override
            public final void onPicked(Uri uri) {
                // A null uri, such as a cancelled pick, changes nothing.
                if (uri != null) {
                    AccountActivity activity = AccountActivity.this;
                    String path = AccountActivity.getRealPath(activity, uri);
                    // The picked file is shown in the avatar right away, before any upload
                    // finishes, and the path is stored on the view model before uploadAvatarOrSave
                    // reads it there.
                    Glide.with(activity).load(path).into(activity.binding.avatar);
                    AppLog.facade.debug("mmmmmm2 path is " + AccountActivity.getRealPath(activity, uri));
                    activity.getViewModel().avatarPath = path;
                    AccountActivity.uploadAvatarOrSave(activity);
                }
            }
        };
        picker.pickOrCapture();
    }

    /**
     * The first call creates the view model through viewModelLazy; every later call returns the
     * same instance.
     */
    public final ProfileViewModel getViewModel() {
        return (ProfileViewModel) this.viewModelLazy.getValue();
    }

    public final void saveProfile() {
        try {
            // The nickname is read from the name row as currently displayed, not from userInfo.
            CharSequence text = ((TextView) binding.nameLayout.icon_start).getText();
            // An observer is added on each call, all bound to this activity's lifecycle.
            getViewModel().editInfoResult.observe(this, new AccountDataObserver(this, 2));
            JSONObject jSONObject = new JSONObject();
            // Keys are added only for non-empty values. For example, the nickname "Ann" with an
            // empty pendingToken gives {"nickName":"Ann"}; with both empty, an empty object is
            // still sent.
            if (!TextUtils.isEmpty(text)) {
                jSONObject.put("nickName", text);
            }
            if (!TextUtils.isEmpty(getViewModel().pendingToken)) {
                jSONObject.put("avatarUrl", getViewModel().pendingToken);
            }
            ProfileViewModel model = getViewModel();
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> EditUserInfoCoroutineKt.editUserInfo(model, jSONObject, continuation));
        } catch (Throwable thrown) {
            // JSONObject.put declares the checked JSONException; sneakyThrow rethrows the same
            // throwable unwrapped without a throws clause on this method.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * true shows the change-password label and false the add-password label in the password row's
     * value column.
     */
    public final void setPasswordLabel(boolean z) {
        ((TextView) binding.passwordLayout.icon_start).setText(getString(z ? R.string.change_password : R.string.add_password));
    }

    /**
     * Fills the facebookLayout row with the linked account name, or an empty string when it is
     * null. It then shows the more icon, recolors the brand text and makes the row clickable.
     * Nothing here resets these changes, so a later call only overwrites the name and listener.
     */
    public final void showFirstInfoRow(String str) {
        TextView textView = binding.facebookLayout.thirdPartyUserName;
        String str2 = "";
        if (str != null) {
            str2 = str;
        }
        textView.setText(str2);
        binding.facebookLayout.showMoreIcon.setVisibility(0);
        binding.facebookLayout.thirdPartyBrand.setTextColor(getColor(R.color.theme2));
        binding.facebookLayout.root.setOnClickListener(new AccountClickListener(this, 3));
    }

    /**
     * Does the same for the googleLayout row, with a different click listener; a null name again
     * shows as an empty string.
     */
    public final void showSecondInfoRow(String str) {
        TextView textView = binding.googleLayout.thirdPartyUserName;
        String str2 = "";
        if (str != null) {
            str2 = str;
        }
        textView.setText(str2);
        binding.googleLayout.showMoreIcon.setVisibility(0);
        binding.googleLayout.thirdPartyBrand.setTextColor(getColor(R.color.theme2));
        binding.googleLayout.root.setOnClickListener(new AccountEmailOrToggleClickListener(this, 1));
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and the original
        // throwable propagates. The RuntimeException return type only lets callers write throw
        // before the call.
        throw (T) thrown;
    }
}
