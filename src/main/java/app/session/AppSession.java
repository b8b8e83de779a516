package app.session;

import android.text.TextUtils;

import app.logging.AppLog;

import com.garlavio.data.User;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.Locale;

/**
 * The signed-in user: kept in memory and as Gson JSON under the MMKV key "user" (multi-process),
 * next to the tokens AuthInterceptor stores. Also read as session./k8.AppSession, and its user as
 * currentUser / cachedUserInfo.
 */
public final class AppSession {

    /**
     * The user in memory; getUserInfo() restores it from MMKV when the process starts.
     */
    public static User.UserInfo userInfo;

    public static User.UserInfo getUserInfo() {
        // The read happens only while the cache is null; a stored user that fails to parse leaves
        // it null, so the read is tried again on the next call.
        if (userInfo == null) {
            String json = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).getString("user", "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    userInfo = new Gson().fromJson(json, User.UserInfo.class);
                } catch (Exception e) {
                    AppLog.error(e, "stored user can't be read");
                }
            }
        }
        return userInfo;
    }

    public static void saveUserInfo(User.UserInfo info) {
        userInfo = info;
        // Saving null writes Gson's "null", which reads back as no user.
        MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).putString("user", new Gson().toJson(info));
    }

    public static boolean isLoggedIn() {
        return getUserInfo() != null;
    }

    public static String getUserEmail() {
        User.UserInfo info = getUserInfo();
        return info != null ? info.getEmail() : null;
    }

    /**
     * True outside mainland China, where the phone-number features are not offered.
     */
    public static boolean isOverseas() {
        // Only the country codes are compared, so a locale with no country counts as overseas.
        return !Locale.getDefault().getCountry().equals(Locale.CHINA.getCountry());
    }

    /**
     * Custom equalizers are kept on the server for a signed-in user (the calls carry the access
     * token), locally otherwise.
     */
    public static boolean isServerMode() {
        // Follows sign-in state exactly: signing out switches equalizers to local storage.
        return isLoggedIn();
    }

    /**
     * Forgets the user and the tokens; the app key stays.
     */
    public static void clear() {
        userInfo = null;
        MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
        // Without this, the next getUserInfo would reload the user from MMKV.
        mmkv.putString("user", null);
        mmkv.putString("access_token", null);
        mmkv.putString("refresh_token", null);
    }
}
