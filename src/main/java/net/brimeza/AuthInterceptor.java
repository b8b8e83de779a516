/*
 * Sends each request down the OkHttp chain, reads the decrypted result code of the response and
 * acts on it. A code 1 from the appKey endpoint or a sign-in path stores the returned keys or
 * tokens in multi-process MMKV, while -81006 and -8888 notify AppGlobals.settings. For -9999 and
 * -9997 the request is re-signed and resent under a lock, and a repeated code starts
 * refreshAccessToken or refreshAppKey with callback objects from this package. Those callbacks all
 * write into one ObjectRef holder, and the refresh methods call them synchronously on the same
 * chain, so intercept returns the holder's final value.
 */
package net.brimeza;

import android.text.TextUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import com.tencent.mmkv.MMKV;

import app.globals.AppGlobals;

import app.billing.AppSettings;
import app.signing.RequestSigning;

import app.logging.AppLog;

import org.json.JSONObject;

import kotlin.Unit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.http.RealInterceptorChain;

public final class AuthInterceptor implements Interceptor {
    //发起请求和刷新token跨了多个网络请求，需要加锁
    public final Object lock = new Object();

    @Override
    public final Response intercept(Chain chain) {
        try {
            // The cast requires OkHttp's own RealInterceptorChain; another Chain implementation
            // makes it throw, and the outer catch passes that on. The same chain object is later
            // handed to the refresh methods and callbacks, whose proceed calls run only the
            // interceptors after this one.
            Request request = ((RealInterceptorChain) chain).request();

            //用来传递execute后的结果
            final ObjectRef<Response> responseHolder = new ObjectRef<>();

            RealInterceptorChain realChain;
            Response tempResponse;
            try {
                realChain = (RealInterceptorChain) chain;
                tempResponse = realChain.proceed(request);
            } catch (Throwable throwable) {
                // A failed first send returns an error response at once and skips all result-code
                // handling.
                String msg = "don't know";
                tempResponse = RequestSigning.buildErrorResponse(throwable, request, msg,
                        "responseInterceptor1");
                return tempResponse;
            }
            // The holder is set here for the first time; callbacks built in the recovery branch
            // may replace it, and whatever it holds at the end is returned.
            responseHolder.element = tempResponse;
            AppLog.verbose(Intrinsics.stringPlus("original request -> response: ",
                    RequestSigning.decryptResponseBody(responseHolder.element)));
            // parseResultCode peeks at the response body, so the appKey and sign-in paths below
            // and Retrofit can still read it.
            switch (parseResultCode(responseHolder.element)) {
                case -81006:
                    //token错误。重新登录
                    notifyLoginRequired(this);
                    // Only the listener is told; the response is still returned unchanged at the
                    // end.
                    break;
                case -9999:
                case -9997: {
                    //accessToken或AppKey错误，刷新后重试

                    MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
                    // Read before the lock is taken and passed unchanged to the locked retry and
                    // to every callback below; a null value is only logged.
                    String oldSecret = mmkv.getString("app_secret", null);
                    // The lock is held for the whole retry and refresh block, so concurrent
                    // requests through the same interceptor instance retry and refresh one at a
                    // time.
                    synchronized (lock) {
                        AppLog.debug(oldSecret == null ? "old app secret is null" : "old app secret is set");
                        //拿到锁时其他请求可能已经完成了刷新操作,用旧的app secret修正原请求后重试
                        Request secondJob = RequestSigning.fixOldRequest(request, oldSecret);
                        try {
                            AppLog.debug("now in locked space, process original request again.");
                            // Everything from here to the end of the switch, including both
                            // refresh methods and their callbacks, runs under the lock and inside
                            // this try, so a thrown error becomes an error response for secondJob.
                            Response newResponse = realChain.proceed(secondJob);
                            AppLog.debug(Intrinsics.stringPlus("now in locked space, process original request again -> result ",
                                    RequestSigning.decryptResponseBody(newResponse)));
                            // newResponse is kept open only when it reports 1, the one case that
                            // returns it; every other path returns the holder's response instead.
                            int retryCode = parseResultCode(newResponse);
                            if (retryCode != 1) {
                                newResponse.close();
                            }
                            switch (retryCode) {
                                // The retry repeated -9999, so the access token is refreshed:
                                // TokenRetryAction resends on success, TokenRetryFailure records a
                                // send error, and AppKeyRetryCallback handles any other refresh
                                // code.
                                case -9999: {
                                    // Runs when the token refresh answered a code other than 1.
                                    // Until a callback writes it, the holder still has the first
                                    // response, so the -9997 check below tests the original code.
                                    // Example: first call -9997, retry -9999, refresh answers
                                    // -9997; the check is true, an appKey refresh starts, and on
                                    // success AppKeyRetryAfterTokenAction resends. A first call of
                                    // -9999 ends here with the first response returned.
                                    final class AppKeyRetryCallback extends Lambda<Unit> implements Function2<Response, Integer, Unit> {
                                        AppKeyRetryCallback() {
                                            super(2);
                                        }

                                        @Override
                                        public final Unit invoke(Response rsp, Integer rc) {
                                            Intrinsics.checkNotNullParameter(rsp, "rsp");
                                            int intValue = rc.intValue();
                                            if (intValue == -8888) {
                                                notifyMaintenance(AuthInterceptor.this);
                                                responseHolder.element = rsp;
                                            } else if (intValue != -81006) {
                                                //刷新token之后如果appKey无效,则刷新appKey,成功后再次发起请求
                                                if (parseResultCode(responseHolder.element) == -9997) {
                                                    // A non-1 answer from this appKey refresh reaches
                                                    // RetryResultCallback, which only acts on -81006 and
                                                    // -8888.
                                                    refreshAppKey(chain,
                                                            new AppKeyRetryAfterTokenAction(request, oldSecret, responseHolder, chain),
                                                            new AppKeyRefreshFailure(responseHolder, secondJob),
                                                            new RetryResultCallback(AuthInterceptor.this, responseHolder));
                                                }
                                            } else {
                                                notifyLoginRequired(AuthInterceptor.this);
                                                responseHolder.element = rsp;
                                            }
                                            return Unit.INSTANCE;
                                        }
                                    }
                                    // All three callbacks share the holder, so the last one that
                                    // writes decides what intercept returns.
                                    Function0<Unit> tokenRetryAction = new TokenRetryAction(request,
                                            oldSecret,
                                            responseHolder,
                                            chain);
                                    Function1<Throwable, Unit> tokenRetryFailure = new TokenRetryFailure(responseHolder,
                                            secondJob);
                                    Function2<Response, Integer, Unit> appKeyRetryCallback = new AppKeyRetryCallback();
                                    refreshAccessToken(chain, tokenRetryAction, tokenRetryFailure, appKeyRetryCallback);
                                    break;
                                }
                                // The retry repeated -9997, so a new appKey is fetched:
                                // AppKeyRetryAction resends and may chain a token refresh,
                                // AppKeyRetryFailure records a send error, and TokenRetryCallback
                                // handles other codes.
                                case -9997: {
                                    // Acts only on -81006 and -8888 from the appKey refresh; for
                                    // any other code nothing is written, and intercept returns the
                                    // first response.
                                    final class TokenRetryCallback extends Lambda<Unit> implements Function2<Response, Integer, Unit> {
                                        TokenRetryCallback() {
                                            super(2);
                                        }

                                        @Override
                                        public final Unit invoke(Response rsp, Integer rc) {
                                            Intrinsics.checkNotNullParameter(rsp, "rsp");
                                            int intValue = rc.intValue();
                                            if (intValue != -81006) {
                                                if (intValue == -8888) {
                                                    notifyMaintenance(AuthInterceptor.this);
                                                    responseHolder.element = rsp;
                                                }
                                            } else {
                                                notifyLoginRequired(AuthInterceptor.this);
                                                responseHolder.element = rsp;
                                            }
                                            return Unit.INSTANCE;
                                        }
                                    }
                                    Function0<Unit> appKeyRetryAction = new AppKeyRetryAction(request,
                                            oldSecret,
                                            responseHolder,
                                            chain,
                                            AuthInterceptor.this,
                                            secondJob);
                                    Function1<Throwable, Unit> appKeyRetryFailure = new AppKeyRetryFailure(responseHolder
                                            ,
                                            secondJob);
                                    Function2<Response, Integer, Unit> tokenRetryCallback = new TokenRetryCallback();
                                    refreshAppKey(chain, appKeyRetryAction, appKeyRetryFailure, tokenRetryCallback);
                                    break;
                                }
                                // The retry succeeded. The first response is closed because it
                                // will not be returned, and the open retried response goes back to
                                // the caller, with the lock released as the block exits.
                                case 1:
                                    AppLog.debug("process original request succeed.");
                                    responseHolder.element.close();
                                    return newResponse;
                                // Other codes, including 0 for a missing rc, fall through and
                                // return the first response; newResponse is already closed.
                                default:
                                    break;
                            }
                            //跳出switch
                        } catch (Throwable throwable) {
                            // Also reached when a refresh response fails JSON parsing or lacks its
                            // data object, since those errors are rethrown out of the refresh
                            // methods.
                            String msg = "don't know";
                            tempResponse = RequestSigning.buildErrorResponse(throwable, secondJob, msg,
                                    "responseInterceptor4");
                            return tempResponse;
                        }

                    }

                    // Returns what the retry callbacks left in the holder, or the first response
                    // if none wrote.
                    break;
                }

                case -8888:
                    //系统维护
                    notifyMaintenance(this);
                    break;
                case 1:
                    // Code 1 on selected paths carries credentials that later requests need, so
                    // they are stored before the response passes on; any other path passes through
                    // untouched.
                    switch (request.url().encodedPath()) {
                        case "/api/gateway/appKey": {
                            //获取密钥成功
                            String content = RequestSigning.decryptWithStoredSecret(responseHolder.element.peekBody(Long.MAX_VALUE).string());
                            // A missing data object skips storage. A missing field makes getString
                            // throw, which is logged below, and keys written before it stay saved;
                            // for example, a body without appSecret still updates app_key.
                            try {
                                JSONObject responseObject = new JSONObject(content);
                                JSONObject dataObject = responseObject.optJSONObject("data");
                                if (dataObject == null) {
                                    break;
                                }
                                MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
                                mmkv.putString("app_key", dataObject.getString("appKey"));

                                mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
                                mmkv.putString("app_secret", dataObject.getString("appSecret"));

                                mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
                                mmkv.putString("public_key", dataObject.getString("publicKey"));
                            } catch (Throwable e) {
                                AppLog.error(e, "parse AppKey data ERROR");
                            }

                            break;
                        }

                        // Each of these paths stores the tokens found under data.token. optString
                        // gives an empty string and optLong gives 0 for missing fields, so each
                        // value is saved only when present and, for the times, positive; otherwise
                        // the older stored values are kept.
                        case "/api/user/identify/signin"://登陆
                        case "/api/user/identify/register/verifyCode"://验证码注册
                        case "/api/user/identify/register/verifyCode/phone"://电话号码注册
                        case "/api/user/identify/register/oneClick"://登录无需注册，一键注册
                        case "/api/user/identify/login/email/verificationCode"://邮箱验证码登录
                        case "/api/user/identify/login/phoneVerifyCode"://手机号码验证码登录
                        case "/api/user/thirdPartyIdentify/google"://谷歌注册登录
                        case "/api/user/thirdPartyIdentify/facebook"://facebook注册登录
                        case "/api/user/thirdPartyIdentify/twitter"://twitter注册登录
                        case "/api/user/thirdPartyIdentify/reddit"://reddit注册登录
                        {
                            String content = RequestSigning.decryptWithStoredSecret(responseHolder.element.peekBody(Long.MAX_VALUE).string());
                            try {
                                JSONObject responseObject = new JSONObject(content);
                                JSONObject dataObject = responseObject.optJSONObject("data");
                                if (dataObject == null) {
                                    break;
                                }

                                JSONObject tokenObject = dataObject.optJSONObject("token");
                                if (tokenObject == null) {
                                    break;
                                }

                                String accessToken = tokenObject.optString("accessToken");
                                if (!TextUtils.isEmpty(accessToken)) {
                                    MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
                                    mmkv.putString("access_token", accessToken);
                                }
                                long accessTokenExpireTime = tokenObject.optLong("accessTokenExpireTime");
                                if (accessTokenExpireTime > 0) {
                                    MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
                                    mmkv.putLong("access_token_expire_time", accessTokenExpireTime);
                                }

                                String refreshToken = tokenObject.optString("refreshToken");
                                if (!TextUtils.isEmpty(refreshToken)) {
                                    MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
                                    mmkv.putString("refresh_token", refreshToken);
                                }

                                long refreshTokenExpireTime = tokenObject.optLong("refreshTokenExpireTime");

                                if (refreshTokenExpireTime > 0) {
                                    MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
                                    mmkv.putLong("refresh_token_expire_time", refreshTokenExpireTime);
                                }
                            } catch (Throwable e) {
                                AppLog.error(e, "parse SignIn data ERROR");
                            }
                            break;
                        }

                        default:
                            break;
                    }


                    break;

                default:
                    break;
            }

            // In the recovery branch this may be a response written by a callback rather than the
            // first one.
            return responseHolder.element;
        } catch (Throwable undeclared) {
            // Checked exceptions pass to OkHttp unchanged through rethrow, even though intercept
            // declares none.
            throw rethrow(undeclared);
        }
    }

    /**
     * The interceptor argument is not used. AppGlobals.settings must be set before a response
     * with -8888 arrives.
     */
    public static final void notifyMaintenance(AuthInterceptor interceptor){
        // A throwaway Throwable logs the stack at the call site, showing which path raised the
        // notification.
        AppLog.facade.verboseThrowable(new Throwable("trace"));
        AppSettings listener = AppGlobals.settings;
        listener.onMaintenance();
    }

    /**
     * Counterpart of notifyMaintenance for code -81006: it calls onLoginRequired on
     * AppGlobals.settings, which must already be set, and ignores the interceptor argument.
     */
    public static final void notifyLoginRequired(AuthInterceptor interceptor){
        AppLog.facade.verboseThrowable(new Throwable("trace"));
        AppGlobals.settings.onLoginRequired();
    }

    /**
     * appKey失效,重新获取appKey
     *
     * @param chain
     */
    public final void refreshAppKey(Chain chain ,
            Function0<Unit> onSuccess,
            Function1<? super Throwable, Unit> onFail,
            Function2<? super Response, ? super Integer, Unit> others) {
        // Posts to /api/gateway/appKey with the current request's headers and calls at most one
        // callback: onFail if sending throws, onSuccess after saving the new key, secret and
        // public key when rc is 1, or others with the response and rc otherwise. A parse error or
        // missing data escapes through rethrow, and then no callback runs. All callers reach it
        // while intercept holds the lock.
        try {
            //appKey错误，重新获取
            AppLog.warn("appKey invalid, try to getAppKey.");
            JSONObject jsonObject = new JSONObject();
            RequestSigning.fixBody(jsonObject, "/api/gateway/appKey");

            Request.Builder builder = new Request.Builder(chain.request());
            builder =
                    builder.url(Intrinsics.stringPlus(AppGlobals.getBaseUrl(), "/api/gateway/appKey"));
            String body = jsonObject.toString();
            // A null media type gives the body no content type of its own; headers come from
            // chain.request() through the builder.
            RequestBody jsonBody = RequestBody.create(body, null);
            builder = builder.method("POST", jsonBody);
            Request secondAppKeyJob = builder.build();

            Response tempResponse;
            try {
                // proceed on the received chain runs only the interceptors after this one, so the
                // refresh request does not re-enter intercept.
                tempResponse = chain.proceed(secondAppKeyJob);
            } catch (Throwable throwable) {
                onFail.<Throwable>invoke(throwable);
                return;
            }
            AppLog.debug(Intrinsics.stringPlus("refresh appKey result -> ", RequestSigning.decryptResponseBody(tempResponse)));
            // This body is parsed without decryptWithStoredSecret, unlike the token refresh, which
            // decrypts first.
            String str = tempResponse.peekBody(Long.MAX_VALUE).string();
            JSONObject responseObject = new JSONObject(str);
            // optInt yields 0 when rc is missing, and 0 goes to others like any other non-1 code.
            int rc = responseObject.optInt("rc");
            if (rc == 1) {
                //获取密钥成功,保存newAppKey并继续处理后续请求
                AppLog.facade.info("getAppKey(after invalid) succeed.");
                JSONObject dataObject = responseObject.getJSONObject("data");

                MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
                mmkv.putString("app_key", dataObject.getString("appKey"));

                mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
                mmkv.putString("app_secret", dataObject.getString("appSecret"));

                mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
                mmkv.putString("public_key", dataObject.getString("publicKey"));

                AppLog.facade.info("now process original request(after appKey invalid)");
                onSuccess.invoke();
            } else {
                //返回refreshAppKey的远程调用失败信息
                others.<Response, Integer>invoke(tempResponse, rc);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * token过期
     *
     * @param chain
     */
    public final void refreshAccessToken(Chain chain,
            Function0<Unit> onSuccess,
            Function1<? super Throwable, Unit> onFail,
            Function2<? super Response, ? super Integer, Unit> others) {
        // Posts the stored refresh token, encrypted, to /api/gateway/refreshToken with the appKey
        // header added, then calls at most one callback the same way refreshAppKey does. Unlike
        // refreshAppKey, a code 1 response without data still calls onSuccess and leaves the
        // stored tokens as they were.
        try {
            AppLog.warn("access token invalid, try to refreshToken");
            JSONObject jsonObject = new JSONObject();
            MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
            // With no stored refresh token the value is null, and put with null removes the key,
            // so the request then carries no refreshToken field.
            jsonObject.put("refreshToken", mmkv.getString("refresh_token", null));

            RequestSigning.fixBody(jsonObject, "/api/gateway/refreshToken");
            String body2 = RequestSigning.encryptToString(jsonObject);

            // Headers come from the request being intercepted, with the appKey header added before
            // the URL and method are replaced.
            Request originRequest2 = chain.request();
            originRequest2 = RequestSigning.addAppKeyHeader(originRequest2);
            Request.Builder builder2 = new Request.Builder(originRequest2);
            builder2 =
                    builder2.url(Intrinsics.stringPlus(AppGlobals.getBaseUrl(), "/api/gateway/refreshToken"));
            builder2 = builder2.method("POST", RequestBody.create(body2, null));
            Request secondTokenJob = builder2.build();

            Response tempResponse;
            try {
                tempResponse = chain.proceed(secondTokenJob);
            } catch (Throwable throwable) {
                onFail.<Throwable>invoke(throwable);
                return;
            }
            String responseBody = tempResponse.peekBody(Long.MAX_VALUE).string();
            String plantResponse = RequestSigning.decryptWithStoredSecret(responseBody);

            JSONObject responseObject = new JSONObject(plantResponse);
            int rc = responseObject.optInt("rc");
            if (rc == 1) {
                //刷新token成功,保存newToken并继续处理后续请求
                AppLog.facade.info("refreshToken(after access token invalid) succeed.");
                JSONObject dataObject = responseObject.optJSONObject("data");
                if (dataObject != null) {

                    // Fields are saved one by one, each only when present and, for the times,
                    // positive, as in the sign-in case in intercept.
                    String accessToken = dataObject.optString("accessToken");
                    if (!TextUtils.isEmpty(accessToken)) {
                        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
                        mmkv.putString("access_token", accessToken);
                    }
                    long accessTokenExpireTime = dataObject.optLong("accessTokenExpireTime");
                    if (accessTokenExpireTime > 0) {
                        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
                        mmkv.putLong("access_token_expire_time", accessTokenExpireTime);
                    }

                    String refreshToken = dataObject.optString("refreshToken");
                    if (!TextUtils.isEmpty(refreshToken)) {
                        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
                        mmkv.putString("refresh_token", refreshToken);
                    }
                    long refreshTokenExpireTime = dataObject.optLong("refreshTokenExpireTime");
                    if (refreshTokenExpireTime > 0) {
                        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
                        mmkv.putLong("refresh_token_expire_time", refreshTokenExpireTime);
                    }
                }
                AppLog.facade.info("now process original request(after access token invalid)");
                onSuccess.invoke();
            } else {
                AppLog.warn(Intrinsics.stringPlus("refreshToken error ", plantResponse));
                //返回refreshToken的远程调用失败信息
                others.<Response, Integer>invoke(tempResponse, rc);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }



    /**
     * Peeks at the response body, leaving it readable. A missing "rc" returns 0, which no case in
     * intercept handles.
     */
    public final int parseResultCode(Response response)  {
        try {
            String str = response.peekBody(Long.MAX_VALUE).string();
            // A body that does not parse as JSON throws. At the first switch in intercept that
            // error reaches OkHttp, while inside the locked retry it becomes an error response.
            String plantResponse = RequestSigning.decryptWithStoredSecret(str);
            JSONObject responseObject = new JSONObject(plantResponse);

            return responseObject.optInt("rc");
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    //不声明也能抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw rethrow(...), which never completes normally.
        throw (T) thrown;
    }
}
