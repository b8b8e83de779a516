/*
 * Runs one of six background jobs chosen by an integer id, for use wherever a Runnable is
 * accepted. run() maps ids 0 to 4 to fixed jobs and sends every other id to memory trimming. The
 * companion holds one shared instance per job plus the private job bodies. Most jobs first ask
 * CrashShieldHandler whether their target is marked as crashing and skip the work if so; otherwise
 * they pass any Throwable back to it. The instances hold only their id, so one instance can be
 * posted any number of times.
 */
package app.user.callbacks

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.billing.AppSettings
import app.context.AppContextHolder
import app.crashshield.CrashShieldHandler
import app.feature.FeatureInfo
import app.feature.FeatureSyncer
import app.feature.SdkInitializer
import app.memory.MemoryTrimmer
import app.model.FeatureStore
import app.model.ModelRequester
import app.startup.tasks.StartupTask
import app.tracking.ActivityTracker
import com.bumptech.glide.Glide
import com.garlavio.DonnerApplication
import org.json.JSONObject

/**
 * 后台任务，按 taskId 分派执行
 */
class BackgroundTask(@JvmField val taskId: Int) : Runnable {

    /**
     * Dispatch is by value only, so the else branch takes an id of 5, as in TASK_TRIM_MEMORY, and
     * also any negative or larger id.
     */
    override fun run() {
        when (taskId) {
            0 -> clearGlideCache()
            1 -> SdkInitializer.initialize()
            2 -> syncFeatureStatusInternal()
            3 -> flushEventsSafely()
            4 -> fetchModelsInternal()
            else -> trimMemoryOnceInternal()
        }
    }

    /**
     * Each constant is a ready-made instance whose id matches a branch in run(), so a caller can
     * post it without building a new one.
     */
    companion object {
        /** 清理Glide磁盘缓存（必须在后台线程调用） */
        @JvmField
        val TASK_CLEAR_GLIDE_CACHE = BackgroundTask(0)

        /** 调用 SdkInitializer */
        @JvmField
        val TASK_INIT_SDK = BackgroundTask(1)

        /** 同步功能开关 */
        @JvmField
        val TASK_SYNC_FEATURES = BackgroundTask(2)

        /** 在崩溃保护下调用 AppSettings */
        @JvmField
        val TASK_FLUSH_EVENTS = BackgroundTask(3)

        /** 读取或拉取模型 */
        @JvmField
        val TASK_FETCH_MODELS = BackgroundTask(4)

        /** 以 ActivityManager 调用 MemoryTrimmer */
        @JvmField
        val TASK_TRIM_MEMORY = BackgroundTask(5)

        /**
         * 清理Glide磁盘缓存
         * 必须在后台线程调用，否则抛出 IllegalArgumentException
         */
        private fun clearGlideCache() {
            // 投递到主线程执行
            Handler(Looper.getMainLooper()).post(StartupTask.clearGlideCache)

            // 在当前后台线程删除磁盘缓存
            val glide = Glide.get(DonnerApplication.holder.appContext())
            glide.clearDiskCache()
        }

        /**
         * 同步功能开关
         */
        private fun syncFeatureStatusInternal() {
            // Names go into a set first, so a name that appears on more than one FeatureInfo is
            // passed to FeatureStore only once.
            val features = hashSetOf<String>()

            var featureSet: Set<FeatureInfo>? = null
            if (!CrashShieldHandler.isObjectCrashing(FeatureSyncer::class.java)) {
                try {
                    featureSet = FeatureSyncer.registry.features()
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, FeatureSyncer::class.java)
                }
            }

            // If FeatureSyncer is marked as crashing or features() throws, featureSet stays null
            // and no features are updated.
            for (featureInfo in featureSet.orEmpty()) {
                features.add(featureInfo.name)
            }

            for (uppercase in features) {
                // Every collected name is marked true; this method never sets a name to false.
                FeatureStore.update(uppercase, true)
            }
        }

        /**
         * 在崩溃保护下刷新
         */
        private fun flushEventsSafely() {
            // When AppSettings is marked as crashing, the flush is skipped silently and never
            // retried.
            if (!CrashShieldHandler.isObjectCrashing(AppSettings::class.java)) {
                try {
                    AppSettings.instance.flush()
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, AppSettings::class.java)
                }
            }
        }

        /**
         * 拉取模型
         * 缓存不足 3 天时直接使用缓存，不重新请求
         */
        private fun fetchModelsInternal() {
            if (!CrashShieldHandler.isObjectCrashing(ActivityTracker::class.java)) {
                try {
                    // Check if we should fetch models based on 3-day rule
                    val context = AppContextHolder.getApplicationContext()
                    val prefs = context.getSharedPreferences(
                        "com.facebook.internal.MODEL_STORE", 
                        Context.MODE_PRIVATE
                    )
                    // A missing or empty stored string yields an empty JSONObject, which forces a
                    // new request below.
                    val modelsJson = prefs.getString("models", null)
                    val models = if (modelsJson != null && modelsJson.isNotEmpty()) {
                        JSONObject(modelsJson)
                    } else {
                        JSONObject()
                    }
                    val lastRequestTime = prefs.getLong("model_request_timestamp", 0L)
                    var shouldRequest = true
                    // Cached models are reused only when the ModelRequest feature is enabled, the
                    // cache holds at least one key and a timestamp was stored. For example, a
                    // request made two days ago gives 172800000 ms elapsed, which is under the
                    // 259200000 ms limit (3 × 24 × 3600 × 1000), so shouldRequest becomes false. A
                    // zero timestamp, meaning none was saved, always requests again.
                    if (ModelRequester.isEnabled(ModelRequester.Feature.ModelRequest) && models.length() != 0) {
                        val THREE_DAYS_MS = 259200000L  // 3天
                        
                        if (!CrashShieldHandler.isObjectCrashing(ActivityTracker) && lastRequestTime != 0L) {
                            try {
                                val timeElapsed = System.currentTimeMillis() - lastRequestTime
                                if (timeElapsed < THREE_DAYS_MS) {
                                    shouldRequest = false
                                }
                            } catch (th: Throwable) {
                                CrashShieldHandler.handleThrowable(th, ActivityTracker)
                            }
                        }
                    }
                    
                    if (shouldRequest) {
                        // When fetchModels returns null the method returns at once, leaving the
                        // stored cache and timestamp untouched and skipping enableModels().
                        val response = ActivityTracker.fetchModels() ?: return
                        // Save to SharedPreferences with timestamp
                        prefs.edit()
                            .putString("models", response.toString())
                            .putLong("model_request_timestamp", System.currentTimeMillis())
                            .apply()
                        ActivityTracker.addModels(response)
                    } else {
                        ActivityTracker.addModels(models)
                    }

                    // Reached after either branch, so models are enabled whether they came from
                    // the network or from the cache.
                    ActivityTracker.enableModels()
                } catch (e: Exception) {
                    // Ignore
                } catch (e: Throwable) {
                    // The previous clause swallows ordinary Exceptions, so only Throwables that
                    // are not Exceptions, such as Errors, reach CrashShieldHandler here.
                    CrashShieldHandler.handleThrowable(e, ActivityTracker::class.java)
                }
            }
        }

        /**
         * 以 ActivityManager 调用 MemoryTrimmer
         */
        private fun trimMemoryOnceInternal() {
            if (!CrashShieldHandler.isObjectCrashing(MemoryTrimmer::class.java)) {
                try {
                    val context = AppContextHolder.getApplicationContext()
                    // A null or wrong-typed service makes this cast throw an Exception, which the
                    // clause below swallows.
                    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    MemoryTrimmer.trim(activityManager)
                } catch (e: Exception) {
                    // Ignore
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, MemoryTrimmer::class.java)
                }
            }
        }
    }
}
