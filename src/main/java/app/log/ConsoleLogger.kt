/*
 * Prints a message to standard output only when the threshold compares at or below its level. The
 * threshold is mutable, starts at INFO, and setWarnLevel sets it to WARN.
 */
package app.log

import logging.Logger2
import logging.LogLevel2

object ConsoleLogger : Logger2 {
    var level: LogLevel2 = LogLevel2.INFO

    override fun info(message: String) = log(LogLevel2.INFO, message)

    override fun warn(message: String) = log(LogLevel2.WARN, message)

    override fun error(message: String) = log(LogLevel2.ERROR, message)

    override fun debug(message: String) = log(LogLevel2.DEBUG, message)

    override fun setWarnLevel() {
        level = LogLevel2.WARN
    }

    private fun log(logLevel: LogLevel2, message: String) {
        if (level <= logLevel) println(message)
    }
}
