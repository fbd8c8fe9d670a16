package app.event

import app.event.base.EventSource
import app.scope.ScopeKey

abstract class AppScope : ScopeKey {
    // 0: scope with an explicit parent, 1: scope under the event source root.
    val kind: Int

    constructor(parent: ScopeKey, clazz: Class<*>) : super(parent, clazz) {
        kind = 0
    }

    constructor(clazz: Class<*>) : super(EventSource.Key, clazz) {
        kind = 1
    }

    /**
     * Only scopes built with an explicit parent (kind 0) print as App-<simple class name>; the
     * others keep ScopeKey's text.
     */
    override fun toString(): String = when (kind) {
        0 -> "App-${javaClass.simpleName}"
        else -> super.toString()
    }
}
