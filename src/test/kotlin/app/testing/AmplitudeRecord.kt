package app.testing

import app.analytics2.AmplitudeTracker
import app.backend.BackendStub
import java.net.URL
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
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

/**
 * Stops the graph's Amplitude client at a test's end: the client's own scope (its build, its plug-ins' network check,
 * its uploads) is cancelled and let finish. Left running, its connectivity check reached Android after the test's
 * sandbox was torn down (no activity thread) and its failure came up in a later test's runTest.
 */
fun stopAmplitude() {
    val scope = (appGraph().amplitudeTracker.get() as AmplitudeTracker).amplitude.amplitudeScope
    scope.cancel()
    awaitMainLooper(300) { scope.coroutineContext.job.children.none() }
}
