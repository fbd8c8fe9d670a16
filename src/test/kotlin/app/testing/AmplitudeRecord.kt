package app.testing

import app.analytics2.AmplitudeTracker
import app.backend.BackendStub
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** An uploaded event's name. */
val JsonObject.type: String get() = this["event_type"]!!.jsonPrimitive.content

/**
 * The events the graph's Amplitude client has uploaded to [backend]'s stand-in, once [done] holds for them:
 * each round flushes the client and reads the stand-in's record.
 */
fun amplitudeEvents(backend: BackendStub, done: (List<JsonObject>) -> Boolean): List<JsonObject> {
    val amplitude = (appGraph().amplitudeTracker.get() as AmplitudeTracker).amplitude
    var events = emptyList<JsonObject>()
    try {
        awaitMainLooper(300) {
            amplitude.flush()
            Thread.sleep(100)
            events = Json.parseToJsonElement(URL("${backend.url}/stub/amplitude").readText()).jsonArray.map { it.jsonObject }
            done(events)
        }
    } catch (e: AssertionError) {
        throw AssertionError("uploaded: $events", e)
    }
    return events
}
