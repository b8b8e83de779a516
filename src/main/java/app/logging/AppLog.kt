/*
 * Routes log calls through one broadcast tree to every planted LogTree. Callers use the static
 * shortcuts or the facade, and both forward to rootTree, which walks the plantedTrees snapshot and
 * calls the same level method on each tree. plant adds to trees under its lock and then replaces
 * the snapshot. Logging never takes the lock and sees either the old array or the new one. Until a
 * tree is planted the snapshot is empty, so every log call does nothing.
 */
package app.logging

import java.util.ArrayList

object AppLog {
    /**
     * Mutable list of planted trees, changed only inside synchronized(trees) in plant; the array
     * snapshot is rebuilt from it after each change.
     */
    val trees = ArrayList<LogTree>()

    // Snapshot of the planted trees, read without taking the lock.
    @Volatile
    var plantedTrees: Array<LogTree> = arrayOf()

    @JvmField
    val rootTree = BroadcastLogTree()

    @JvmField
    val facade = LogFacade()

    @JvmStatic
    fun verbose(message: String, vararg args: Any) = rootTree.verbose(message, *args)

    @JvmStatic
    fun debug(message: String, vararg args: Any) = rootTree.debug(message, *args)

    @JvmStatic
    fun warn(message: String, vararg args: Any) = rootTree.warn(message, *args)

    @JvmStatic
    fun error(t: Throwable, message: String, vararg args: Any) = rootTree.error(t, message, *args)

    @JvmStatic
    fun wtfThrowable(t: Throwable) = rootTree.wtfThrowable(t)

    // A caught exception, logged at error level with its stack trace.
    @JvmStatic
    fun catchThrowable(t: Throwable) = rootTree.error(t, "")

    class LogFacade {

        fun plant(tree: LogTree) {
            // Planting rootTree would make it forward to itself and recurse without end, so it is
            // rejected with IllegalArgumentException.
            require(tree !== rootTree) { "Cannot plant Timber into itself." }
            synchronized(trees) {
                trees += tree
                // A fresh array is published after each add, so a broadcast already iterating the
                // old array is not affected.
                plantedTrees = trees.toTypedArray()
            }
        }

        fun verbose(message: String, vararg args: Any) {
            rootTree.verbose(message, *args)
        }


        fun verboseThrowable(t: Throwable) {
            rootTree.verboseThrowable(t)
        }

        fun debug(message: String, vararg args: Any) {
            rootTree.debug(message, *args)
        }

        // The message and the throwable reach the trees as two separate debug calls, and the
        // message goes without format args.
        fun debug(t: Throwable, message: String) {
            rootTree.debug(message)
            rootTree.debugThrowable(t)
        }

        fun info(message: String, vararg args: Any) {
            rootTree.info(message, *args)
        }

        // Logs at error level with an empty message, the same as catchThrowable.
        fun errorThrowable(t: Throwable) {
            rootTree.error(t, "")
        }


        fun warn(message: String, vararg args: Any) {
            rootTree.warn(message, *args)
        }


        fun error(t: Throwable, message: String, vararg args: Any) {
            rootTree.error(t, message, *args)
        }

        fun wtf(message: String, vararg args: Any) {
            rootTree.wtf(message, *args)
        }

        fun wtfThrowable(t: Throwable) {
            rootTree.wtfThrowable(t)
        }
    }

    // Forwards every call to each planted tree.
    class BroadcastLogTree : LogTree() {
        /**
         * Any call reaching log on this tree throws; the level methods below forward whole calls
         * to the planted trees, so nothing is formatted or written here.
         */
        override fun log(priority: Int, tag: String?, message: String) {
            throw AssertionError("Missing override for log method.")
        }

        override fun verbose(message: String, vararg args: Any) {
            plantedTrees.forEach { it.verbose(message, *args) }
        }

        override fun verboseThrowable(t: Throwable) {
            plantedTrees.forEach { it.verboseThrowable(t) }
        }

        override fun debug(message: String, vararg args: Any) {
            plantedTrees.forEach { it.debug(message, *args) }
        }

        override fun debugThrowable(t: Throwable) {
            plantedTrees.forEach { it.debugThrowable(t) }
        }

        override fun error(t: Throwable, message: String, vararg args: Any) {
            plantedTrees.forEach { it.error(t, message, *args) }
        }

        override fun info(message: String, vararg args: Any) {
            plantedTrees.forEach { it.info(message, *args) }
        }

        override fun warn(message: String, vararg args: Any) {
            plantedTrees.forEach { it.warn(message, *args) }
        }

        override fun wtf(message: String, vararg args: Any) {
            plantedTrees.forEach { it.wtf(message, *args) }
        }

        override fun wtfThrowable(t: Throwable) {
            plantedTrees.forEach { it.wtfThrowable(t) }
        }
    }
}
