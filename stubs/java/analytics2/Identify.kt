// Stand-in for the Amplitude SDK's identify (Amplitude is not rebuilt): the user-property
// operations the app collects before it sends them as one identify event. Operations are grouped
// by their name ("$set", "$unset"); a property takes part in one operation only, a later one on
// the same property is dropped.
package analytics2

import c5.a_2

class Identify {
    private val used = LinkedHashSet<String>()

    /** Operation name to (property to value), in the order they were added. */
    val properties: MutableMap<String, Any?> = LinkedHashMap()

    fun setStringProperty(property: String, value: String) = add("\$set", property, value)

    fun setProperty(value: Any, property: String) = add("\$set", property, value)

    /** The whole list goes out as one value. */
    fun setOnboardingProfession(profession: List<String>) = add("\$set", "onboarding profession", profession)

    fun unsetProperty(property: String) = add("\$unset", property, "-")

    @Suppress("UNCHECKED_CAST")
    private fun add(operation: String, property: String, value: Any) {
        if (property.isEmpty() || !used.add(property)) return
        (properties.getOrPut(operation) { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?>)[property] = value
    }
}

/** The event an identify is sent as: its user properties carry the operations. */
class IdentifyEvent : a_2() {
    init {
        L = "\$identify"
    }
}
