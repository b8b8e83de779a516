/*
 * Models a login or signup response: a BaseResult whose data holds the session tokens, the user's
 * profile and a first-login flag. fromSignup and loginType sit beside data and can be set after
 * the object is built; loginType starts at -1. errorMsg turns the inherited result code into a
 * message. Each toString prints its nested objects through their own toString, so User prints
 * Data, which prints Token and UserInfo.
 */
package com.garlavio.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class User extends BaseResult {
    public static final int $stable = 8;
    private Data data;
    /**
     * Defaults to false; setFromSignup is the only method here that changes it.
     */
    private boolean fromSignup;
    /**
     * Starts at -1 instead of the int default 0; setLoginType replaces it.
     */
    private int loginType = -1;

    /**
     * Holds three final fields set only by the constructors below; there are no setters.
     */
    public static final class Data {
        public static final int $stable = 8;
        private final boolean firstLogin;
        private final Token token;
        private final UserInfo userInfo;

        public Data() {
            // Mask 7 is binary 111, so token and userInfo become null and firstLogin becomes
            // false.
            this(null, null, false, 7, null);
        }

        public Data(Token token, UserInfo userInfo, boolean firstLogin) {
            this.token = token;
            this.userInfo = userInfo;
            // firstLogin is a primitive and so is never null, unlike token and userInfo.
            this.firstLogin = firstLogin;
        }

        // Each set bit in mask replaces the matching argument with its default value.
        public Data(Token token, UserInfo userInfo, boolean firstLogin, int mask, DefaultConstructorMarker marker) {
            // Bits 1, 2 and 4 map to token, userInfo and firstLogin; mask 4 keeps the given token
            // and userInfo and forces firstLogin to false.
            this((mask & 1) != 0 ? null : token, (mask & 2) != 0 ? null : userInfo, (mask & 4) != 0 ? false : firstLogin);
        }

        public final boolean getFirstLogin() {
            return this.firstLogin;
        }

        public final Token getToken() {
            return this.token;
        }

        public final UserInfo getUserInfo() {
            return this.userInfo;
        }

        /**
         * firstLogin is left out of the text; a null token or userInfo prints as "null", otherwise
         * its own toString runs.
         */
        public final String toString() {
            StringBuilder builder = new StringBuilder("Data(token=");
            builder.append(this.token);
            builder.append(", userInfo=");
            builder.append(this.userInfo);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Access and refresh tokens with an expire time for each, stored as longs; every field has
     * only a getter, so strings read null and times 0 until the fields are filled.
     */
    public static final class Token {
        public static final int $stable = 0;
        private String accessToken;
        private long accessTokenExpireTime;
        private String refreshToken;
        private long refreshTokenExpireTime;

        public final String getAccessToken() {
            return this.accessToken;
        }

        public final long getAccessTokenExpireTime() {
            return this.accessTokenExpireTime;
        }

        public final String getRefreshToken() {
            return this.refreshToken;
        }

        public final long getRefreshTokenExpireTime() {
            return this.refreshTokenExpireTime;
        }

        /**
         * Includes all four fields, in the order they are declared.
         */
        public final String toString() {
            StringBuilder builder = new StringBuilder("Token(accessToken=");
            builder.append(this.accessToken);
            builder.append(", accessTokenExpireTime=");
            builder.append(this.accessTokenExpireTime);
            builder.append(", refreshToken=");
            builder.append(this.refreshToken);
            builder.append(", refreshTokenExpireTime=");
            builder.append(this.refreshTokenExpireTime);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Mutable profile record with setters for most fields; gender is the only field that starts at
     * a non-default value, "0".
     */
    public static final class UserInfo {
        public static final int $stable = 8;
        private int age;
        private String avatarUrl;
        /**
         * Boxed Long, so getBirthday returns null when unset and unboxing that value throws
         * NullPointerException.
         */
        private Long birthday;
        private String countryRegion;
        private String donnerInstrumentOwn;
        /**
         * Has a getter but no setter, as do uid, userId and isInner.
         */
        private String email;
        private String favoriteLearnType;
        private String favoriteMusicGenre;
        private int followType;
        private int followTypeForViewType;
        private int followerNum;
        private int followingNum;
        private String gender = "0";
        private boolean hasFollow;
        private String identityType;
        /**
         * Boxed Boolean: isInner() can return null, so code that unboxes it must check for null
         * first.
         */
        private Boolean isInner;
        private String introduce;
        private List<String> labelOptionsCodeList;
        private String mobilePhone;
        private String nickName;
        private String playLevel;
        /**
         * Primitive long, so an unset value reads as 0 rather than null, unlike birthday.
         */
        private long registerTime;
        private String uid;
        private String userId;

        public final int getAge() {
            return this.age;
        }

        public final String getAvatarUrl() {
            return this.avatarUrl;
        }

        public final Long getBirthday() {
            return this.birthday;
        }

        public final String getCountryRegion() {
            return this.countryRegion;
        }

        public final String getDonnerInstrumentOwn() {
            return this.donnerInstrumentOwn;
        }

        public final String getEmail() {
            return this.email;
        }

        public final String getFavoriteLearnType() {
            return this.favoriteLearnType;
        }

        public final String getFavoriteMusicGenre() {
            return this.favoriteMusicGenre;
        }

        public final int getFollowType() {
            return this.followType;
        }

        public final int getFollowTypeForViewType() {
            return this.followTypeForViewType;
        }

        public final int getFollowerNum() {
            return this.followerNum;
        }

        public final int getFollowingNum() {
            return this.followingNum;
        }

        public final String getGender() {
            return this.gender;
        }

        public final boolean getHasFollow() {
            return this.hasFollow;
        }

        public final String getIdentityType() {
            return this.identityType;
        }

        public final String getIntroduce() {
            return this.introduce;
        }

        public final List<String> getLabelOptionsCodeList() {
            return this.labelOptionsCodeList;
        }

        public final String getMobilePhone() {
            return this.mobilePhone;
        }

        public final String getNickName() {
            return this.nickName;
        }

        public final String getPlayLevel() {
            return this.playLevel;
        }

        public final long getRegisterTime() {
            return this.registerTime;
        }

        public final String getUid() {
            return this.uid;
        }

        public final String getUserId() {
            return this.userId;
        }

        public final Boolean isInner() {
            return this.isInner;
        }

        public final void setAge(int age) {
            this.age = age;
        }

        public final void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public final void setBirthday(Long birthday) {
            this.birthday = birthday;
        }

        public final void setCountryRegion(String countryRegion) {
            this.countryRegion = countryRegion;
        }

        public final void setDonnerInstrumentOwn(String donnerInstrumentOwn) {
            this.donnerInstrumentOwn = donnerInstrumentOwn;
        }

        public final void setFavoriteLearnType(String favoriteLearnType) {
            this.favoriteLearnType = favoriteLearnType;
        }

        public final void setFavoriteMusicGenre(String favoriteMusicGenre) {
            this.favoriteMusicGenre = favoriteMusicGenre;
        }

        public final void setFollowType(int followType) {
            this.followType = followType;
        }

        public final void setFollowTypeForViewType(int followTypeForViewType) {
            this.followTypeForViewType = followTypeForViewType;
        }

        public final void setFollowerNum(int followerNum) {
            this.followerNum = followerNum;
        }

        public final void setFollowingNum(int followingNum) {
            this.followingNum = followingNum;
        }

        /**
         * Replaces the "0" start value; a null is stored as given and prints as null in toString.
         */
        public final void setGender(String gender) {
            this.gender = gender;
        }

        public final void setHasFollow(boolean hasFollow) {
            this.hasFollow = hasFollow;
        }

        public final void setIdentityType(String identityType) {
            this.identityType = identityType;
        }

        public final void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        /**
         * Stores the caller's list itself, so later changes to that list show through
         * getLabelOptionsCodeList.
         */
        public final void setLabelOptionsCodeList(List<String> labelOptionsCodeList) {
            this.labelOptionsCodeList = labelOptionsCodeList;
        }

        public final void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public final void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public final void setPlayLevel(String playLevel) {
            this.playLevel = playLevel;
        }

        public final void setRegisterTime(long registerTime) {
            this.registerTime = registerTime;
        }

        /**
         * Prints fourteen of the fields, gender in single quotes; age, donnerInstrumentOwn,
         * favoriteLearnType, favoriteMusicGenre, followType, followTypeForViewType, hasFollow,
         * identityType, labelOptionsCodeList and playLevel are left out.
         */
        public final String toString() {
            StringBuilder builder = new StringBuilder("UserInfo(gender='");
            builder.append(this.gender);
            builder.append("', mobilePhone=");
            builder.append(this.mobilePhone);
            builder.append(", avatarUrl=");
            builder.append(this.avatarUrl);
            builder.append(", birthday=");
            builder.append(this.birthday);
            builder.append(", email=");
            builder.append(this.email);
            builder.append(", nickName=");
            builder.append(this.nickName);
            builder.append(", countryRegion=");
            builder.append(this.countryRegion);
            builder.append(", uid=");
            builder.append(this.uid);
            builder.append(", introduce=");
            builder.append(this.introduce);
            builder.append(", userId=");
            builder.append(this.userId);
            builder.append(", registerTime=");
            builder.append(this.registerTime);
            builder.append(", isInner=");
            builder.append(this.isInner);
            builder.append(", followerNum=");
            builder.append(this.followerNum);
            builder.append(", followingNum=");
            builder.append(this.followingNum);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Maps the inherited result code: rc 1 gives null, rc -1001 gives the registered-email
     * message, and any other code gives "Unknown error". Example: rc 0 or rc 200 both return
     * "Unknown error".
     */
    public final String errorMsg() {
        int rc = getRc();
        // The nested ternary tests -1001 first, then 1, and falls through to the fallback message.
        return rc != -1001 ? rc != 1 ? "Unknown error" : null : "This email has been registered.";
    }

    /**
     * User has no setter for data, so this returns null whenever the field was never filled.
     */
    public final Data getData() {
        return this.data;
    }

    public final boolean getFromSignup() {
        return this.fromSignup;
    }

    public final int getLoginType() {
        return this.loginType;
    }

    public final void setFromSignup(boolean fromSignup) {
        this.fromSignup = fromSignup;
    }

    public final void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * Prints only data; fromSignup and loginType do not appear, and a null data prints as
     * "User(data=null)".
     */
    public final String toString() {
        StringBuilder builder = new StringBuilder("User(data=");
        builder.append(this.data);
        builder.append(')');
        return builder.toString();
    }
}
