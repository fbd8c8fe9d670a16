package generationflow

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/** The JSON that a generation worker's input and output data carry. */
object GenerationFlowJson {
    private val json = Json { ignoreUnknownKeys = true }

    fun <T> decode(deserializer: DeserializationStrategy<T>, value: String): T =
        json.decodeFromString(deserializer, value)

    fun <T> encode(serializer: SerializationStrategy<T>, value: T): String =
        json.encodeToString(serializer, value)
}
