package dynamicaitooldata

import com.landetia.android.app.feature.dynamicaitools.core.model.DynamicAiToolStartFailure
import com.landetia.android.app.feature.dynamicaitools.core.model.DynamicAiToolStartInput
import kotlinx.serialization.DeserializationStrategy
import outcome.Outcome
import upload.UploadFailure

/**
 * The two backend steps of a dynamic AI tool's generation that GenerationFlowWorker runs: the
 * upload of the input images (the input comes back with their remote addresses in place of the
 * local paths), then the start of the generation on them, which answers the generation's id.
 */
interface DynamicAiToolStartAdapter {
    val inputDeserializer: DeserializationStrategy<DynamicAiToolStartInput>

    suspend fun upload(input: DynamicAiToolStartInput): Outcome<DynamicAiToolStartInput, UploadFailure>

    suspend fun start(input: DynamicAiToolStartInput): Outcome<String, DynamicAiToolStartFailure>
}
