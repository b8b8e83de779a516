/*
 * Robolectric tests of the account page and the pages it opens, run against a CloudServer. Before
 * each test, signUp starts the server, clears the session and waits for an app key to be stored.
 * It then signs Ada up in two steps, signupPrepare and then SignupVerifyCodeTask with the code the
 * server recorded. stop puts back the server, session, locale and properties. openAccount builds
 * MainActivity, taps the drawer header once it shows the name and follows into AccountActivity.
 * Most steps go through waitFor, which idles and sleeps until a condition holds or the test fails.
 */
package com.garlavio.user.pages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Locale;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.dialog.NicknameDialog;
import app.donner.viewbinding.EditItemBinding;
import app.session.AppSession;
import app.webview.PhotoPicker;
import com.facebook.FacebookActivity;
import com.garlavio.control.R;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.signin.SignInHost;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.globals.AppGlobals;
import app.security.PasswordEncoder;
import app.user.coroutines.SignupVerifyCodeTask;
import com.garlavio.StartApp;
import com.garlavio.main.pages.MainActivity;
import com.garlavio.user.viewmodels.ProfileViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.server.CloudServer;

/**
 * The account page, reached from the drawer header once signed up and signed in: it shows the server's profile,
 * saves a new nickname and a picked picture (uploaded to the server), binds a new email after its code, adds a
 * phone (China locale) or an email (phone account), binds Google and Facebook, changes or adds the password,
 * and deletes the account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AccountPageTest {
    /**
     * The address Ada signs up with in signUp, which openAccount expects the page to show.
     */
    static final String EMAIL = "ada@example.com";
    private CloudServer server;
    /**
     * Captured when the test object is made, so stop can restore the default after the test that
     * switches to China's locale.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void signUp() throws Exception {
        server = StartApp.startServer();
        // Zero lets the server send a new code at once, so that signUp and then a test can each
        // ask for one.
        server.codeResendInterval = 0;
        AppSession.clear();
        SignInActivity page = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ProfileViewModel model = page.getProfileViewModel();
        // Sign-up waits until an app key is stored, so its requests go out after the key has
        // arrived.
        waitFor(() -> !appKeyMissing());
        // The password goes to the server encoded by PasswordEncoder, not as typed.
        model.signupPrepare(new JSONObject().put("email", EMAIL).put("nickName", "Ada")
                .put("userPassword", PasswordEncoder.encode("secret12")));
        // The server records each code it sends, and the second step reads it back from there.
        waitFor(() -> server.lastCodeSentTo(EMAIL) != null);
        JSONObject params = new JSONObject().put("email", EMAIL).put("verificationCode", server.lastCodeSentTo(EMAIL))
                .put("nickName", "Ada").put("userPassword", PasswordEncoder.encode("secret12"));
        // runBlocking runs the suspend task to its end on this thread, so sign-up has finished
        // once it returns.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new SignupVerifyCodeTask(model, params).execute(c));
        waitFor(page::isFinishing);
        // Clears the activities started while signing in, so follow later sees only the ones a
        // test starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    static boolean appKeyMissing() {
        // An unset key reads as the empty default, so a key that is unset and one stored blank are
        // treated alike.
        return com.tencent.mmkv.MMKV.defaultMMKV(2, null).getString("app_key", "").isEmpty();
    }

    @After
    public void stop() {
        server.stop();
        // Everything a test may have changed is put back here, so the tests do not depend on their
        // order.
        AppSession.clear();
        Locale.setDefault(locale);
        System.clearProperty(AppGlobals.API_URL_PROPERTY);
        System.clearProperty(SignInHost.GOOGLE_ACCOUNT_PROPERTY);
        System.clearProperty(SignInHost.FACEBOOK_USER_PROPERTY);
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of idling and a 50 ms sleep, about 15 seconds, before the condition is
        // checked one last time and asserted.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle lets work posted in the final round run before the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Set by openAccount, so tests can check the drawer after acting on the account page.
     */
    private MainActivity main;

    AccountActivity openAccount() throws Exception {
        return openAccount("Ada", () -> EMAIL);
    }

    /** Opens the account page from the drawer header once the drawer shows the name and the page the server's data. */
    AccountActivity openAccount(String name, java.util.function.Supplier<String> shown) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The header is tapped only once it shows the signed-in name, and the intent it starts
        // must name AccountActivity.
        waitFor(() -> name.equals(text(main.findViewById(R.id.user_name_view))));
        main.findViewById(R.id.user_info_layout).performClick();
        AccountActivity account = (AccountActivity) follow(AccountActivity.class);
        // shown is read on each round, since the email row's expected text can be a resource
        // string, as for a phone account without an email.
        waitFor(() -> shown.get().contentEquals(text(account.binding.emailLayout.icon_start)));
        // the profile too: a late one would put its picture over a picked one
        waitFor(() -> name.equals(text(account.binding.nameLayout.icon_start)));
        return account;
    }

    static Activity follow(Class<? extends Activity> type) {
        // Takes the next started intent off the queue, checks its class, and builds the activity
        // from that intent so its extras arrive.
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void theAccountPageShowsTheServersProfile() throws Exception {
        AccountActivity account = openAccount();
        // the loading overlay is gone: the page's layout is all that its content holds
        assertEquals(1, ((ViewGroup) account.findViewById(android.R.id.content)).getChildCount());
        StartApp.screenshot(account, "account");
    }

    @Test
    public void aNewNicknameShowsOnThePageAndInTheDrawer() throws Exception {
        AccountActivity account = openAccount();
        waitFor(() -> "Ada".equals(text(account.binding.nameLayout.icon_start)));
        account.binding.nameLayout.getRoot().performClick();
        NicknameDialog dialog = (NicknameDialog) ShadowDialog.getLatestDialog();
        StartApp.screenshot(dialog.getWindow(), "nickname-dialog");
        // After the new name is typed, the second child of the dialog's third row is the button
        // that saves it.
        dialog.nameEdit.setText("Ada L.");
        ((ViewGroup) ((ViewGroup) dialog.nameEdit.getParent()).getChildAt(2)).getChildAt(1).performClick();
        // The server gets the new name first; then the drawer header shows it, and the page's row
        // already does.
        waitFor(() -> "Ada L.".equals(server.account(EMAIL).nickName));
        waitFor(() -> "Ada L.".equals(text(main.findViewById(R.id.user_name_view))));
        assertEquals("Ada L.", text(account.binding.nameLayout.icon_start));
    }

    @Test
    public void aNewEmailIsBoundAfterItsCodeAndAWrongCodeIsRefused() throws Exception {
        AccountActivity account = openAccount();
        account.binding.emailLayout.getRoot().performClick();
        // The prepare page's fifth and sixth items take the new address and the current password.
        ChangeEmailPrepareActivity prepare = (ChangeEmailPrepareActivity) follow(ChangeEmailPrepareActivity.class);
        ((EditItemBinding) prepare.binding.fifth).editText.setText("ada2@example.com");
        ((EditItemBinding) prepare.binding.sixth).editText.setText("secret12");
        prepare.findViewById(R.id.go).performClick();
        waitFor(() -> server.lastCodeSentTo("ada2@example.com") != null);
        waitFor(() -> shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ChangeEmailVerifyCodeActivity verify = (ChangeEmailVerifyCodeActivity) follow(ChangeEmailVerifyCodeActivity.class);
        // A wrong code is any six digits other than the sent ones: 111111 if 000000 was sent,
        // otherwise 000000.
        String code = server.lastCodeSentTo("ada2@example.com");
        ((EditText) verify.binding.inputCode).setText(code.equals("000000") ? "111111" : "000000");
        // Typing the code submits it with no button. The server's log line with -1002 shows the
        // refusal, and the stored email is unchanged.
        waitFor(() -> server.log().stream().anyMatch(l -> l.startsWith("/api/user/account/email/change/verifyCode -> -1002")));
        assertEquals(EMAIL, server.account(EMAIL).email);
        ((EditText) verify.binding.inputCode).setText(code);
        // After the right code is typed, the page's email row changes to the new address.
        waitFor(() -> "ada2@example.com".equals(text(account.binding.emailLayout.icon_start)));
    }

    @Test
    public void deletingTheAccountSendsDeleteFeedbackAndSignsOut() throws Exception {
        AccountActivity account = openAccount();
        account.binding.deleteAccount.performClick();
        AccountDeleteActivity delete = (AccountDeleteActivity) follow(AccountDeleteActivity.class);
        RecyclerView reasons = (RecyclerView) delete.binding.verifyTypeText;
        // The first reason in the list is picked before asking to delete.
        reasons.getChildAt(0).performClick();
        StartApp.screenshot(delete, "account-delete");
        delete.findViewById(R.id.delete_account).performClick();
        // The confirm page is started for a result; it is built from that intent and then
        // confirmed.
        ShadowActivity.IntentForResult started = shadowOf(delete).getNextStartedActivityForResult();
        AccountDeleteConfirmActivity confirm = Robolectric.buildActivity(AccountDeleteConfirmActivity.class, started.intent).setup().get();
        confirm.findViewById(R.id.confirm_button).performClick();
        // The delete feedback reaches the server and the session ends; the first feedback's type
        // is DELETE.
        waitFor(() -> !server.feedbacks().isEmpty() && !AppSession.isLoggedIn());
        assertEquals("DELETE", server.feedbacks().get(0).get("type").getAsString());
    }

    @Test
    public void bindingGoogleAndFacebookShowsTheBoundAccounts() throws Exception {
        AccountActivity account = openAccount();
        // The property set before each tap names the account that the sign-in host hands back.
        // ThirdPartySignInPageTest.runScreen then drives the sign-in screen the tap started.
        System.setProperty(SignInHost.GOOGLE_ACCOUNT_PROPERTY, "ada.g@example.com");
        account.binding.googleLayout.root.performClick();
        ThirdPartySignInPageTest.runScreen(account, SignInHubActivity.class);
        waitFor(() -> "ada.g@example.com".equals(text(account.binding.googleLayout.thirdPartyUserName)));
        System.setProperty(SignInHost.FACEBOOK_USER_PROPERTY, "Ada F");
        account.binding.facebookLayout.root.performClick();
        ThirdPartySignInPageTest.runScreen(account, FacebookActivity.class);
        waitFor(() -> "Ada F".equals(text(account.binding.facebookLayout.thirdPartyUserName)));
        // The Facebook user's name is what the server stores as the account's facebookIdentifier.
        assertEquals("Ada F", server.account(EMAIL).facebookIdentifier);
    }

    @Test
    public void signingOutClearsTheSessionAndTheDrawerShowsSignInAgain() throws Exception {
        AccountActivity account = openAccount();
        // Signing out asks first, and the dialog's positive button confirms it.
        account.binding.signOut.performClick();
        ((dialogs.CommonDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        // Once the session ends, the account page finishes and the drawer header goes back to the
        // sign-in text.
        waitFor(() -> !AppSession.isLoggedIn());
        waitFor(account::isFinishing);
        waitFor(() -> main.getString(R.string.sign_in).equals(text(main.findViewById(R.id.user_name_view))));
    }

    /** The account page's password row, which reads "Change password" for an account with one. */
    ChangePasswordActivity openChangePassword() throws Exception {
        AccountActivity account = openAccount();
        // An account with a password, as Ada has from sign-up, shows the change_password text on
        // this row.
        waitFor(() -> account.getString(R.string.change_password).equals(text(account.binding.passwordLayout.icon_start)));
        account.binding.passwordLayout.getRoot().performClick();
        return (ChangePasswordActivity) follow(ChangePasswordActivity.class);
    }

    /** Fills the change-password page's three fields and taps "update". */
    static void changePassword(Activity page, String old, String fresh, String confirm) {
        ((EditText) page.findViewById(R.id.current_password).findViewById(R.id.text)).setText(old);
        ((EditText) page.findViewById(R.id.new_password).findViewById(R.id.text)).setText(fresh);
        ((EditText) page.findViewById(R.id.confirm_password).findViewById(R.id.text)).setText(confirm);
        // Each field is a container whose child with id text is the input, so all three are filled
        // before this tap.
        page.findViewById(R.id.update_password).performClick();
    }

    @Test
    public void thePasswordRowChangesThePassword() throws Exception {
        ChangePasswordActivity page = openChangePassword();
        changePassword(page, "secret12", "newsecret34", "newsecret34");
        waitFor(() -> server.passwordIs(EMAIL, "newsecret34"));
        waitFor(page::isFinishing);
        assertEquals("Succeed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongOldPasswordOrTwoDifferingNewOnesAreRefused() throws Exception {
        ChangePasswordActivity page = openChangePassword();
        // Differing new passwords show the not_same_password error under the confirm field.
        changePassword(page, "secret12", "newsecret34", "newsecret35");
        assertEquals(page.getString(R.string.not_same_password),
                text(page.findViewById(R.id.confirm_password).findViewById(R.id.error)));
        // A wrong current password is refused: the toast reads Incorrect password, the stored
        // password is unchanged and the page stays open.
        changePassword(page, "wrongpass9", "newsecret34", "newsecret34");
        waitFor(() -> "Incorrect password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.passwordIs(EMAIL, "secret12"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void anAccountWithoutAPasswordAddsOneFromThePasswordRow() throws Exception {
        // An account without a password (passwordState 0), signed in by an email code in place of Ada.
        server.addAccount("nia@example.com", "Nia", null);
        // Nia signs in by an email code, so she holds a session without a password.
        SignInVerifyCodeActivity codePage = Robolectric.buildActivity(SignInVerifyCodeActivity.class,
                new Intent().putExtra("email", "nia@example.com")).setup().get();
        waitFor(() -> server.lastCodeSentTo("nia@example.com") != null);
        ((EditText) codePage.findViewById(R.id.input_code)).setText(server.lastCodeSentTo("nia@example.com"));
        waitFor(codePage::isFinishing);
        shadowOf((Application) RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AccountActivity account = openAccount("Nia", () -> "nia@example.com");
        waitFor(() -> account.getString(R.string.add_password).equals(text(account.binding.passwordLayout.icon_start)));
        account.binding.passwordLayout.getRoot().performClick();
        // The row starts AddPasswordActivity for a result, and the test hands that result back
        // below.
        ShadowActivity.IntentForResult started = shadowOf(account).getNextStartedActivityForResult();
        AddPasswordActivity page = Robolectric.buildActivity(AddPasswordActivity.class, started.intent).setup().get();
        ((EditText) page.findViewById(R.id.new_password).findViewById(R.id.text)).setText("firstpass1");
        ((EditText) page.findViewById(R.id.confirm_password).findViewById(R.id.text)).setText("firstpass1");
        page.findViewById(R.id.update_password).performClick();
        waitFor(page::isFinishing);
        assertTrue(server.passwordIs("nia@example.com", "firstpass1"));
        // receiveResult delivers the add page's result to the account page, which then shows
        // change_password in place of add_password.
        shadowOf(account).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(account.getString(R.string.change_password), text(account.binding.passwordLayout.icon_start));
    }

    @Test
    public void forgotPasswordOnTheChangePageResetsItByACodeToTheAccountsEmail() throws Exception {
        ChangePasswordActivity page = openChangePassword();
        page.findViewById(R.id.forget_password).performClick();
        // The link starts the email reset page for a result. Once it is built, the test waits for
        // a code to EMAIL and the next page, with no tap between.
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        Robolectric.buildActivity(ResetPasswordInputEmailActivity.class, started.intent).setup();
        waitFor(() -> server.lastCodeSentTo(EMAIL) != null
                && shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity codePage = follow(ResetPasswordVerifyCodeActivity.class);
        ((EditText) codePage.findViewById(R.id.input_code)).setText(server.lastCodeSentTo(EMAIL));
        // Typing the code is enough to move on to the final page.
        waitFor(() -> shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity finalPage = follow(ResetPasswordFinalActivity.class);
        ((EditText) finalPage.findViewById(R.id.new_password).findViewById(R.id.text)).setText("newsecret34");
        ((EditText) finalPage.findViewById(R.id.confirm_password).findViewById(R.id.text)).setText("newsecret34");
        finalPage.findViewById(R.id.update_password).performClick();
        waitFor(() -> server.passwordIs(EMAIL, "newsecret34"));
        // The change page finishes once the reset is done.
        waitFor(page::isFinishing);
    }

    @Test
    public void aPickedPictureIsUploadedAndShowsOnThePageAndInTheDrawer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountActivity account = openAccount();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        account.binding.avatar.performClick();
        ListView sources = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The second source in the list is the gallery, which starts an ACTION_PICK.
        shadowOf(sources).performItemClick(1);
        // The gallery hands back a picture; the crop screen writes its square into the picker's output.
        File picked = new File(app.getCacheDir(), "picked.jpg");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // An 8 by 8 red JPEG serves as both the gallery's picture and the crop's output. These
        // bytes are later compared with the uploaded file.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        red.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Files.write(picked.toPath(), jpeg.toByteArray());
        Intent pick = shadowOf(account).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery's result carries the picked file's URI, and the page then starts a crop that
        // writes into EXTRA_OUTPUT.
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(account).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            out.write(jpeg.toByteArray());
        }
        // The crop result carries nothing, so the page reads the picture from the output it chose.
        shadowOf(account).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor(() -> server.account(EMAIL).avatarUrl != null);
        // The avatar URL the server stores is fetched over HTTP, and its bytes must equal the JPEG
        // written above.
        HttpURLConnection stored = (HttpURLConnection) new URL(server.account(EMAIL).avatarUrl).openConnection();
        assertArrayEquals(jpeg.toByteArray(), stored.getInputStream().readAllBytes());
        // The account page and the drawer must each end up showing red.
        waitFor(() -> showsRed(account.binding.avatar));
        waitFor(() -> showsRed(main.findViewById(R.id.avatar)));
    }

    @Test
    public void thePickerOutlivesThePageBeingMadeAnewWhileTheGalleryIsOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This page is built directly, without the main screen, since only the picker is checked.
        ActivityController<AccountActivity> page = Robolectric.buildActivity(AccountActivity.class).setup();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.get().binding.avatar.performClick();
        shadowOf(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        ShadowActivity.IntentForResult pick = shadowOf(page.get()).getNextStartedActivityForResult();
        // The output URI the picker fragment chose before the page is made anew.
        Uri output = page.get().getSupportFragmentManager().getFragments().stream()
                .filter(PhotoPicker.PhotoPickerFragment.class::isInstance)
                .map(picker -> ((PhotoPicker.PhotoPickerFragment) picker).captureUri).findFirst().get();
        // the screen turns while the gallery is open
        page.recreate();
        StartApp.screenshot(page.get(), "account-made-anew");
        // The result goes to the new activity, and the crop that follows must still use the URI
        // the picker fragment chose before recreate.
        shadowOf(page.get()).callOnActivityResult(pick.requestCode, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(app.getCacheDir(), "picked.jpg"))));
        Intent crop = shadowOf(page.get()).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(output, crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    /** Whether Glide has put the red picture (not the grey placeholder) into the view, cross-faded in or not. */
    static boolean showsRed(ImageView view) {
        Drawable drawable = view.getDrawable();
        // A cross-fade leaves a TransitionDrawable, whose top layer is the picture faded in.
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(((TransitionDrawable) drawable).getNumberOfLayers() - 1);
        }
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap shown = ((BitmapDrawable) drawable).getBitmap();
        // The centre pixel decides. Red above 200 with green and blue below 60 allows for JPEG
        // error, while grey fails.
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
    }

    @Test
    public void aPhoneAddedAfterItsCodeShowsOnThePage() throws Exception {
        // The page offers the phone row only where the default locale is China's.
        Locale.setDefault(Locale.CHINA);
        AccountActivity account = openAccount();
        assertEquals(View.VISIBLE, account.binding.phoneLayout.getRoot().getVisibility());
        account.binding.phoneLayout.getRoot().performClick();
        AddPhonePrepareActivity prepare = (AddPhonePrepareActivity) follow(AddPhonePrepareActivity.class);
        ((EditItemBinding) prepare.binding.third).editText.setText("13800138000");
        StartApp.screenshot(prepare, "add-phone");
        prepare.findViewById(R.id.go).performClick();
        // The number was typed without a country code. With China's locale the server gets it with
        // +86 in front, and the code is sent there.
        waitFor(() -> server.lastCodeSentTo("+8613800138000") != null);
        waitFor(() -> shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        AddPhoneVerifyCodeActivity verify = (AddPhoneVerifyCodeActivity) follow(AddPhoneVerifyCodeActivity.class);
        ((EditText) verify.binding.codeInput).setText(server.lastCodeSentTo("+8613800138000"));
        waitFor(() -> "+8613800138000".equals(server.account(EMAIL).mobilePhone));
        // The row is checked only for containing the number, so it may show the number with or
        // without its prefix.
        waitFor(() -> text(account.binding.phoneLayout.icon_start).contains("13800138000"));
    }

    @Test
    public void anEmailIsAddedToAPhoneAccountAndAnInvalidAddressAndAWrongCodeAreRefused() throws Exception {
        // Bo is a phone account with a password, signed in through the view model rather than the
        // form.
        server.addAccount("+8613900139000", "Bo", "secret34");
        AppSession.clear();
        SignInActivity page = Robolectric.buildActivity(SignInActivity.class).setup().get();
        page.getProfileViewModel().signin(new JSONObject().put("userName", "+8613900139000")
                .put("userPassword", PasswordEncoder.encode("secret34")));
        waitFor(page::isFinishing);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // With no email, the row shows the add_your_email text.
        AccountActivity account = openAccount("Bo", () -> RuntimeEnvironment.getApplication().getString(R.string.add_your_email));
        account.binding.emailLayout.getRoot().performClick();
        AddEmailPrepareActivity prepare = (AddEmailPrepareActivity) follow(AddEmailPrepareActivity.class);
        EditItemBinding email = (EditItemBinding) prepare.binding.first;
        email.editText.setText("bo@example");
        // An address with no dot in its domain is flagged invalid, and go stays disabled.
        assertEquals(prepare.getString(R.string.email_invalid), text(email.errorView));
        assertFalse(prepare.findViewById(R.id.go).isEnabled());
        email.editText.setText("bo@example.com");
        prepare.findViewById(R.id.go).performClick();
        waitFor(() -> server.lastCodeSentTo("bo@example.com") != null);
        waitFor(() -> shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        AddEmailVerifyCodeActivity verify = (AddEmailVerifyCodeActivity) follow(AddEmailVerifyCodeActivity.class);
        // A wrong code is picked as in the email-change test. The refusal shows in the log, and
        // the account still has no email.
        String code = server.lastCodeSentTo("bo@example.com");
        ((EditText) verify.binding.fourth).setText(code.equals("000000") ? "111111" : "000000");
        waitFor(() -> server.log().stream().anyMatch(l -> l.startsWith("/api/user/account/email/add/verifyCode -> -1002")));
        assertNull(server.account("+8613900139000").email);
        ((EditText) verify.binding.fourth).setText(code);
        waitFor(() -> "bo@example.com".equals(text(account.binding.emailLayout.icon_start)));
    }
}
