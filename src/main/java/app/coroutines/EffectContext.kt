package app.coroutines

/**
 * What a system of the editor's entity world sees while it runs one frame: the world's resources,
 * each looked up by its resource key (a class's `KEY`), and the events of one type sent since the
 * system last ran. The world's scheduler hands it to each system it runs.
 * The callers name the same lookups under several names; those forward to [resource] and [events].
 */
interface EffectContext {
    /** The resource stored under [key], or null when the world holds none. */
    fun resource(key: Any): Any?

    fun getResource(key: Any): Any? = resource(key)

    fun resolve(key: Any): Any? = resource(key)

    fun get(key: Any): Any? = resource(key)

    /** The events of [key]'s type sent since this system last ran, oldest first. */
    fun events(key: Any): List<Any?>

    fun getEventQueue(key: Any): List<Any?> = events(key)
}
