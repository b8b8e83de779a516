/*
 * Declares the cloud endpoints as Retrofit suspend functions, each bound to a POST path and to the
 * result type its response body is read into. CommonRepository, in this document, takes an
 * instance and calls the common group through it. Several account flows span two or three calls in
 * order. First a prepare or sendCode call, after which the test server records a code it sent.
 * Then a verifyCode call carries that code, and for a reset a final call carries the new password.
 */
package com.garlavio.net

import com.garlavio.data.AppKeys
import com.garlavio.data.BaseResult
import com.garlavio.data.BindFacebookResult
import com.garlavio.data.BindGoogleResult
import com.garlavio.data.BoundAccountsResult
import com.garlavio.data.CheckVersionResult
import com.garlavio.data.CustomEqualizerListResult
import com.garlavio.data.DeviceInfoResult
import com.garlavio.data.DeviceListResult
import com.garlavio.data.GetAwsS3UploadUrlResult
import com.garlavio.data.RegionsResult
import com.garlavio.data.SoldDeviceListResult
import com.garlavio.data.User
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The vendor cloud API. Every call is a POST: the interceptors put the body's params under "data",
 * add the common fields and the sign, and encrypt it once an app secret is stored
 * (RequestSigning); AuthInterceptor reads the result code. The paths the code names keep their
 * values; the others are listed in NETSERVICE_PATHS.md.
 */
interface NetService {

    // ---- gateway and user ----

    @POST("api/gateway/appKey")
    suspend fun getAppKeys(): AppKeys

    /**
     * The caller builds the body. The sign-in test sends userName and a PasswordEncoder-encoded
     * userPassword, and the answer is read as a User.
     */
    @POST("api/user/identify/signin")
    suspend fun signin(@Body params: JSONObject): User

    /**
     * Returns only a status. The User comes from signupVerifyCode, to which the account test's
     * sign-up sends the same fields plus verificationCode.
     */
    @POST("api/user/identify/register/prepare")
    suspend fun signupPrepare(@Body params: JSONObject): BaseResult

    /**
     * Phone counterpart of signupPrepare, paired with signupPhoneVerifyCode.
     */
    @POST("api/user/identify/register/prepare/phone")
    suspend fun signupPhonePrepare(@Body params: JSONObject): BaseResult

    @POST("api/user/identify/register/verifyCode")
    suspend fun signupVerifyCode(@Body params: JSONObject): User

    @POST("api/user/identify/register/verifyCode/phone")
    suspend fun signupPhoneVerifyCode(@Body params: JSONObject): User

    /**
     * Sign-in without a password: this asks for a code, and signinWithEmailVerificationCode trades
     * that code for a User.
     */
    @POST("api/user/identify/login/email/sendVerificationCode")
    suspend fun requestSigninEmailVerificationCode(@Body params: JSONObject): BaseResult

    @POST("api/user/identify/login/phoneSendVerifyCode")
    suspend fun requestSigninPhoneVerificationCode(@Body params: JSONObject): BaseResult

    @POST("api/user/identify/login/email/verificationCode")
    suspend fun signinWithEmailVerificationCode(@Body params: JSONObject): User

    @POST("api/user/identify/login/phoneVerifyCode")
    suspend fun signinWithPhoneVerificationCode(@Body params: JSONObject): User

    @POST("api/user/thirdPartyIdentify/google")
    suspend fun signinGoogle(@Body params: JSONObject): User

    @POST("api/user/thirdPartyIdentify/facebook")
    suspend fun signinFacebook(@Body params: JSONObject): User

    @POST("api/user/identify/signout")
    suspend fun signout(): BaseResult

    @POST("api/user/info/get")
    suspend fun getUserInfo(): User

    @POST("api/user/info/edit")
    suspend fun editUserInfo(@Body params: JSONObject): User

    @POST("api/user/password/change")
    suspend fun changePassword(@Body params: JSONObject): BaseResult

    /**
     * First of three reset steps by email: sendCode, then checkVerifyCode with the code, then
     * resetPassword. The phone reset below keeps the same order.
     */
    @POST("api/user/password/reset/sendCode")
    suspend fun resetPasswordAskSendCodeMail(@Body params: JSONObject): BaseResult

    @POST("api/user/password/reset/checkVerifyCode")
    suspend fun checkVerifyCode(@Body params: JSONObject): BaseResult

    @POST("api/user/password/reset")
    suspend fun resetPassword(@Body params: JSONObject): BaseResult

    @POST("api/user/password/reset/sendCode/phone")
    suspend fun resetPasswordAskSendCodePhone(@Body params: JSONObject): BaseResult

    @POST("api/user/password/reset/checkVerifyCode/phone")
    suspend fun resetVerifyCodePhone(@Body params: JSONObject): BaseResult

    @POST("api/user/password/reset/phone")
    suspend fun resetPasswordByPhone(@Body params: JSONObject): BaseResult

    @POST("api/user/account/bound")
    suspend fun getBoundAccounts(): BoundAccountsResult

    /**
     * Adds an email to an account without one. With the test server, a wrong code at the next step
     * is answered with -1002 and the account's email stays unset.
     */
    @POST("api/user/account/email/add/prepare")
    suspend fun addEmailPrepare(@Body params: JSONObject): BaseResult

    @POST("api/user/account/email/add/verifyCode")
    suspend fun addEmailVerifyCode(@Body params: JSONObject): BaseResult

    /**
     * Changing an email follows the same prepare-then-verifyCode order as adding one.
     */
    @POST("api/user/account/email/change/prepare")
    suspend fun changeEmailPrepare(@Body params: JSONObject): BaseResult

    @POST("api/user/account/email/change/verifyCode")
    suspend fun changeEmailVerifyCode(@Body params: JSONObject): BaseResult

    @POST("api/user/account/phone/add/prepare")
    suspend fun addPhonePrepare(@Body params: JSONObject): BaseResult

    @POST("api/user/account/phone/add/verifyCode")
    suspend fun addPhoneVerifyCode(@Body params: JSONObject): BaseResult

    /**
     * Binding answers with its own result type rather than BaseResult.
     */
    @POST("api/user/account/bind/google")
    suspend fun bindGoogle(@Body params: JSONObject): BindGoogleResult

    @POST("api/user/account/bind/facebook")
    suspend fun bindFacebook(@Body params: JSONObject): BindFacebookResult

    @POST("api/user/feedback")
    suspend fun feedback(@Body params: JSONObject): BaseResult

    @POST("api/user/feedback/noLogin")
    suspend fun feedbackNoLogin(@Body params: JSONObject): BaseResult

    // ---- common ----

    @POST("api/common/regions")
    suspend fun getRegions(): RegionsResult

    /**
     * The two upload-URL calls share GetAwsS3UploadUrlResult, and CommonRepository exposes one
     * method for each.
     */
    @POST("api/common/upload/url")
    suspend fun getAwsS3UploadUrl(@Body params: JSONObject): GetAwsS3UploadUrlResult

    @POST("api/common/upload/url/noAuth")
    suspend fun getAwsS3UploadUrlNoAuth(@Body params: JSONObject): GetAwsS3UploadUrlResult

    /**
     * CommonRepository sends an empty JSONObject here unless its caller passes a body.
     */
    @POST("api/common/soldDevice/list")
    suspend fun soldDeviceList(@Body params: JSONObject): SoldDeviceListResult

    @POST("api/common/version/check")
    suspend fun checkVersion(@Body params: JSONObject): CheckVersionResult

    // ---- device ----

    @POST("api/device/connected/report")
    suspend fun deviceConnectedReport(@Body params: JSONObject): BaseResult

    @POST("api/device/info/list")
    suspend fun getDeviceInfoList(@Body params: JSONObject): DeviceListResult

    @POST("api/device/info/sku")
    suspend fun getDeviceInfoBySku(@Body params: JSONObject): DeviceInfoResult

    @POST("api/device/equalizer/list")
    suspend fun customEqualizerList(@Body params: JSONObject): CustomEqualizerListResult

    @POST("api/device/equalizer/report")
    suspend fun equalizerReport(@Body params: JSONObject): BaseResult

    @POST("api/device/equalizer/report/batch")
    suspend fun equalizerReportBatch(@Body params: JSONObject): BaseResult

    @POST("api/device/equalizer/delete")
    suspend fun equalizerDelete(@Body params: JSONObject): BaseResult
}
