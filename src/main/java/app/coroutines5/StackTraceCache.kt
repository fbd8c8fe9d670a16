package app.coroutines5

import app.analytics3.LensBuffer

internal object StackTraceCache {
    /**
     * Null until the first stack trace lookup.
     */
    var reflectionCache: LensBuffer? = null
    /**
     * Identity marker for platforms without module reflection.
     */
    val fallbackReflection = LensBuffer(null, null, null, 17)
}
