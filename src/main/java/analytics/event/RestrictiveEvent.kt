/*
 * Holds an event name with a mutable map of parameters.
 */
package analytics.event

class RestrictiveEvent(
    val eventName: String,
    var restrictiveParams: HashMap<String, Any?>,
)
