/*
 * Small extension helpers for conditional adds, compact read-only lists, spotting a cancellation
 * exception by class name and rethrowing wrapped exceptions.
 */
package app.core2

import app.result.ResultHolder
import app.source.ThrowableSource
import java.util.AbstractCollection

@JvmField
val NULL_VALUE: FiltersPlugin = FiltersPlugin(0)

fun <T> AbstractCollection<T>.addIfNotNull(element: T?) {
    if (element != null) {
        this.add(element)
    }
}

/**
 * Sizes 0 and 1 get new immutable lists; larger lists are trimmed and returned as-is, so later
 * changes to them show through.
 */
fun <T> ArrayList<T>.toReadOnlyList(): List<T> {
    return when (size) {
        0 -> emptyList()
        1 -> listOf(this.first())
        else -> {
            this.trimToSize()
            this
        }
    }
}

/**
 * Compares canonical names up the superclass chain, so any subclass also matches.
 */
fun Throwable.isProcessCanceled(): Boolean {
    var currentClass: Class<*>? = this.javaClass
    while (currentClass != null) {
        if (currentClass.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
            return true
        }
        currentClass = currentClass.superclass
    }
    return false
}

fun ThrowableSource.defaultResultOf(): ResultHolder {
    return ResultHolder.DEFAULT
}

fun throwIfWrapped(result: Any?) {
    if (result is ThrowableWrapper) {
        throw result.exception
    }
}
