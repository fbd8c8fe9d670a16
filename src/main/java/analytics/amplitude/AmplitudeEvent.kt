package analytics.amplitude

import app.debugdump.ReportBuilder
import com.amplitude.core.events.BaseEvent

data class AmplitudeEvent(
    val name: String,
    val eventProps: Map<String, Any?>? = null,
    val groups: Map<String, Any?>? = null,
    val groupProps: Map<String, Any?>? = null,
    val userProps: Map<String, Any?>? = null,
    val update: (BaseEvent) -> Unit = {}
) {
    /** The form the router calls: defaults 62 takes only the name, 60 the name and eventProps. */
    constructor(name: String, defaults: Int, eventProps: Map<String, Any?>?) : this(name, eventProps)

    fun toBaseEvent() = BaseEvent()
        .also {
            it.eventType = name
            // Each map is copied, so later edits on the event never reach the caller's maps; null
            // stays null.
            it.eventProperties = eventProps?.toMutableMap()
            it.groups = groups?.toMutableMap()
            it.groupProperties = groupProps?.toMutableMap()
            it.userProperties = userProps?.toMutableMap()
            // Runs last, so it can override any field set above.
            update(it)
        }

    /** The event as a boxed table for the debug log: its name, then each non-empty property map. */
    fun buildBoxTable(): String = ReportBuilder().apply {
        header = "Track event"
        addEntry("name", name)
        for ((title, map) in listOf(
            "Event Properties" to eventProps,
            "User Properties" to userProps,
            "Group Properties" to groupProps,
            "Groups" to groups
        )) {
            map?.forEach { (key, value) -> addItem(title, key, value.toString()) }
        }
    }.build()
}
