package app.callback

import app.coroutines.EffectContext
import app.event.AppScope
import app.event.base.EventQueue

/** The events of one type sent since the last frame, as [T]s: [read] takes them, iterating only looks. */
class TypedEvents<T>(private val queue: EventQueue) : Iterable<T> {
    fun isEmpty(): Boolean = queue.isEmpty()

    @Suppress("UNCHECKED_CAST")
    fun read(): Iterator<T> = queue.getIterator() as Iterator<T>

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<T> = queue.iterator() as Iterator<T>
}

/** The reader of [descriptor]'s events, typed (TransformHandler's `context.events<MoveGestureEvent>(...)`). */
fun <T> EffectContext.events(descriptor: AppScope): TypedEvents<T> = TypedEvents(getReader(descriptor))
