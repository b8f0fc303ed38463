// Stand-in for the maker's unpublished logging library; hands the messages to java.util.logging.
package libraries.klogging

import java.util.logging.Level
import java.util.logging.Logger

class KLogger(private val logger: Logger) {
    fun debug(message: () -> Any?) = log(Level.FINE, null, message)
    fun info(message: () -> Any?) = log(Level.INFO, null, message)
    fun warn(message: () -> Any?) = log(Level.WARNING, null, message)
    fun warn(error: Throwable) = log(Level.WARNING, error) { error.message }
    fun error(message: () -> Any?) = log(Level.SEVERE, null, message)
    fun error(error: Throwable) = log(Level.SEVERE, error) { error.message }

    private fun log(level: Level, error: Throwable?, message: () -> Any?) {
        if (logger.isLoggable(level)) logger.log(level, message().toString(), error)
    }
}

object KLoggers {
    fun logger(name: String): KLogger = KLogger(Logger.getLogger(name))
}

/** Whether the JVM is shutting down: a shutdown hook can no longer be added then. */
fun isShutdownInProgress(): Boolean = try {
    val probe = Thread {}
    Runtime.getRuntime().addShutdownHook(probe)
    Runtime.getRuntime().removeShutdownHook(probe)
    false
} catch (e: IllegalStateException) {
    true
}
