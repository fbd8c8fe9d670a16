package app.event

import app.event.base.EventSource
import app.event.base.EventTypeId
import counter.CounterBase

abstract class AppScope : CounterBase<EventTypeId> {
    // 0: scope with an explicit parent, 1: scope under the event source root.
    val kind: Int

    constructor(parent: CounterBase<EventTypeId>, clazz: Class<*>) : super(parent, clazz) {
        kind = 0
    }

    constructor(clazz: Class<*>) : super(EventSource.hub, clazz) {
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
