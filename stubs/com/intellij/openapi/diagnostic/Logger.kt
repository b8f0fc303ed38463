// Stand-in for the host's logger; hands the messages to java.util.logging.
package com.intellij.openapi.diagnostic

import java.util.logging.Level

class Logger(private val logger: java.util.logging.Logger) {
    fun info(message: String) = logger.log(Level.INFO, message)
    fun warn(message: String, error: Throwable?) = logger.log(Level.WARNING, message, error)
    fun error(message: String, error: Throwable?) = logger.log(Level.SEVERE, message, error)

    companion object {
        fun getInstance(cls: Class<*>): Logger = Logger(java.util.logging.Logger.getLogger(cls.name))
    }
}

/** The logger named after the receiver's class. */
inline fun <reified T : Any> T.thisLogger(): Logger = Logger.getInstance(T::class.java)
