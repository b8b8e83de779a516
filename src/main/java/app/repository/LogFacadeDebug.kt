package app.repository

import app.logging.AppLog

/**
 * AppLog.facade.debug(t, message) as the repositories call it (Timber's d(t, message)): the
 * message and the throwable's stack trace, both at debug level. A member of that shape in
 * AppLog.LogFacade takes over from this.
 */
internal fun AppLog.LogFacade.debug(t: Throwable, message: String) {
    debug(message)
    AppLog.rootTree.debugThrowable(t)
}
