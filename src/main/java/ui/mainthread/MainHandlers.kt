/*
 * Provides a main-thread Handler that posts asynchronous messages and wraps it in a
 * HandlerDispatcher when the object is first used. createMainHandler uses the best method the
 * running API level offers.
 */
package ui.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlers {

    const val ZERO = 0

    /**
     * If construction throws, runCatching leaves handler null instead of failing the object's
     * setup.
     */
    private val handler: BaseHandlerDispatcher? = runCatching {
        HandlerDispatcher(createMainHandler(Looper.getMainLooper()), null, false)
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and later, Handler.createAsync is called through reflection. Messages
            // posted by an async handler are not held back by sync barriers.
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        }
        return try {
            // Before API 28, the hidden constructor with async set to true is used. If that
            // constructor is missing, a plain synchronous Handler is returned instead.
            val ctor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
            ctor.newInstance(looper, null, true) as Handler
        } catch (e: NoSuchMethodException) {
            Handler(looper)
        }
    }

}
