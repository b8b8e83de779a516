/*
 * Sets up process-wide state once, when the application object is created. It stores itself in the
 * companion reference and in AppGlobals, picks the backend domain, plants a log tree, starts the
 * analytics SDK with automatic event tracking, and fills the context, module and view holders.
 * Only the process whose name equals the package name then registers the tracker callbacks and
 * loads the native libraries. The order matters: sApplication and ViewFinder.application are set
 * before later steps read them back to get the Application and the ActivityManager.
 */
package com.garlavio

import android.app.ActivityManager
import android.app.Application
import android.os.Build
import android.text.TextUtils
import android.util.Log
import appcontext.AppContextHolder
import app.user.ui.HiltBaseApplication
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.mmkv.MMKV
import app.billing.AppSettings
import app.globals.AppGlobals
import app.logging.AppLog
import app.logging.DebugLogTree
import app.logging.LogTree
import modules.ModuleLoader
import org.json.JSONObject
import app.session.AppSession
import app.startup.tasks.ActivityTracker
import app.startup.tasks.TrackerRegistry
import views.ViewFinder

class DonnerApplication : HiltBaseApplication() {

    override fun onCreate() {
        super.onCreate()
        sApplication = this
        // The subject is the literal "pro", so vendorDomain is the dc-api host; putting dev, sit
        // or uat there selects that host, and any other word throws at startup.
        val vendorDomain = when ("pro") {
            "dev" -> "http://dev-controlapi.company.example"
            "sit" -> "https://sit-controlapi.company.example"
            "uat" -> "https://uat-controlapi.company.example"
            "pro" -> "https://dc-api.brand.example"
            else -> throw IllegalArgumentException("Unknown server environment")
        }
        val settings = AppSettings()
        AppGlobals.application = this
        AppGlobals.vendorDomain = vendorDomain
        AppGlobals.appSecret = null
        AppGlobals.settings = settings


        MMKV.initialize(this)

        MMKV.initialize(this)

        AppLog.apply {
            // With the subject "release" the JaltaVikLogTree is planted, so only messages tagged
            // with jaltavik reach Logcat.
            facade.plant(
                when ("release") {
                    "release" -> JaltaVikLogTree()
                    else -> DebugLogTree()
                }
            )
        }


        // This must match the "pro" branch string exactly; when true it picks the production
        // analytics project and turns SDK logging off, otherwise the default project with logging
        // on.
        val isProDomain = vendorDomain == "https://dc-api.brand.example"
        // 神策分析的服务器地址
        val SENSORS_SERVER_URL_DEBUG =
            "https://datasink.tracking.example/sa?project=default"
        val SENSORS_SERVER_URL = "https://datasink.tracking.example/sa?project=production"
        //服务器地址
        val SENSOR_SERVER_URL =
            if (isProDomain) SENSORS_SERVER_URL else SENSORS_SERVER_URL_DEBUG
        var options = SAConfigOptions(SENSOR_SERVER_URL)
            .setAutoTrackEventType(
                SensorsAnalyticsAutoTrackEventType.APP_CLICK
                        or SensorsAnalyticsAutoTrackEventType.APP_START
                        or SensorsAnalyticsAutoTrackEventType.APP_END
                        or SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN
            )
            .enableLog(!isProDomain)
        // 初始化神策埋点
        SensorsDataAPI.startWithConfigOptions(this, options)
        // The login follows the start: before it, the SDK takes no calls.
        if (AppSession.isLoggedIn()) {
            val email = AppSession.getUserEmail()
            if (!TextUtils.isEmpty(email)) {
                AppLog.facade.debug("sensors_login when application create: email $email")
                SensorsDataAPI.sharedInstance().login(email)
            }
        }
        // A failure while recording the install event is only printed, so startup goes on.
        try {
            //App 首次被安装触发的事件
            val firstInstallTrackMap = JSONObject().apply {
                put("DownloadChannel", "play")
            }
            SensorsDataAPI.sharedInstance().trackAppInstall(firstInstallTrackMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //注册公共属性
        try {

            // Super properties are attached to every event the SDK sends after this call, tagging
            // all of them with the business line.
            val superProperties = JSONObject()
            superProperties.put("business_line", "donnerconnect")

            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (e: Throwable) {
            AppLog.facade.error(e, "setting super properties.error.")
        }


        val context = applicationContext

        /*init context holder*/
        AppContextHolder.init(context)

        /*init module context */
        ModuleLoader.instance.init(this, null)


        /*init view finder*/
        ViewFinder.application = this

        // ignoreCase lets "Google" or "GOOGLE" match; on such devices an ActivityTracker is
        // registered with a one-slot array of callbacks.
        if (Build.BRAND.equals("google", ignoreCase = true))
            registerActivityLifecycleCallbacks(
                ActivityTracker(arrayOfNulls<Application.ActivityLifecycleCallbacks>(1), this)
            )
        else {
            val resourceId: Int =
                resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight: Int = resources.getDimensionPixelSize(resourceId)
        }
        // The process name is found by matching this pid in the running process list; if no entry
        // matches, processName stays null and the main-process block below is skipped.
        val myPid = android.os.Process.myPid()
        val activityManager = ViewFinder.application.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        var processName: String? = null

        for (processInfo in activityManager.runningAppProcesses) {
            if (processInfo.pid == myPid) {
                processName = processInfo.processName
                break
            }
        }

        // Only the main process registers the tracker callbacks and loads the native libraries
        if (packageName == processName) {
            val registry = TrackerRegistry.TrackerRegistryImpl.tracker
            val application: Application = sApplication
            // Unregistering first leaves exactly one registration of the registry's callbacks,
            // even if the same object was already registered.
            application.unregisterActivityLifecycleCallbacks(registry.lifecycleCallbacks)
            application.registerActivityLifecycleCallbacks(registry.lifecycleCallbacks)
            System.loadLibrary("jaltavik");
            System.loadLibrary("dhts300");

        }
    }

    companion object {
        /**
         * Set at the start of onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var sApplication: DonnerApplication
            private set

        /** The running application, the same object as sApplication. */
        @JvmStatic
        fun getInstance(): DonnerApplication = sApplication
    }


    /**
     * Forwards only messages whose tag contains "jaltavik", ignoring case, and drops everything
     * else; the priority is ignored.
     */
    class JaltaVikLogTree() : LogTree() {
        override fun log(priority: Int, tag: String?, message: String) {
            // A null tag gives null, which is not true, so untagged messages are dropped.
            if (tag?.lowercase()?.contains("JaltaVik".lowercase()) == true) {
                Log.d("JaltaVik",message)
            }
        }
    }


}
