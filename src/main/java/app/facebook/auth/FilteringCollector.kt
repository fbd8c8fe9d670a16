package app.facebook.auth

import app.auth.Deeplink
import com.landetia.android.app.templates.proto.TemplateLoadInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mode 0 forwards deeplinks whose route matches [key];
 * any other mode forwards the first template with id [key] (or null) from each emitted list.
 */
class FilteringCollector(
    private val collector: FlowCollector<Any?>,
    private val key: String,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            // A value that is not a Deeplink throws ClassCastException. Deeplinks whose route
            // differs are dropped.
            0 -> if ((value as Deeplink).route == key) collector.emit(value)
            else -> {
                @Suppress("UNCHECKED_CAST")
                val templates = value as List<TemplateLoadInfo>
                // An empty list or no matching id still emits null, so every emitted list produces
                // one value downstream.
                collector.emit(templates.firstOrNull { it.id == key })
            }
        }
    }
}
