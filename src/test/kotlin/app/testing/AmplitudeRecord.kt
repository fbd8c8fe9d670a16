package app.testing

import app.analytics2.AmplitudeTracker
import app.backend.BackendStub
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The names of the events the graph's Amplitude client has uploaded to [backend]'s stand-in, once [done]
 * holds for them: each round flushes the client and reads the stand-in's record.
 */
fun amplitudeEventTypes(backend: BackendStub, done: (List<String>) -> Boolean): List<String> {
    val amplitude = (appGraph().amplitudeTracker.get() as AmplitudeTracker).amplitude
    var types = emptyList<String>()
    try {
        awaitMainLooper(300) {
            amplitude.flush()
            Thread.sleep(100)
            types = Json.parseToJsonElement(URL("${backend.url}/stub/amplitude").readText()).jsonArray
                .map { it.jsonObject["event_type"]!!.jsonPrimitive.content }
            done(types)
        }
    } catch (e: AssertionError) {
        throw AssertionError("uploaded: $types", e)
    }
    return types
}
