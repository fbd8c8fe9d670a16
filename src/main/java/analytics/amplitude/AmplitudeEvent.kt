package analytics.amplitude

import c5.a_2

data class AmplitudeEvent(
    val name: String,
    val eventProps: Map<String, Any?>? = null,
    val groups: Map<String, Any?>? = null,
    val groupProps: Map<String, Any?>? = null,
    val userProps: Map<String, Any?>? = null,
    val update: (a_2) -> Unit = {}
) {
    fun toBaseEvent() = a_2()
        .also {
            it.L = name
            // Each map is copied, so later edits on the event never reach the caller's maps; null
            // stays null.
            it.M = eventProps?.toMutableMap()
            it.O = groups?.toMutableMap()
            it.P = groupProps?.toMutableMap()
            it.N = userProps?.toMutableMap()
            // Runs last, so it can override any field set above.
            update(it)
        }
}
