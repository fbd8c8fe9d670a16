package generation

import androidx.work.Data
import androidx.work.workDataOf

/** How far a headshots generation has come: the uploaded photos' addresses, then its id. */
data class GenerationProgress(
    val generationId: String?,
    val uploadedUrls: List<String>,
) {
    /** The work progress, under the keys of the worker's output. */
    fun toData(): Data = workDataOf(
        "GENERATION_ID" to generationId,
        "UPLOADED_URLS" to uploadedUrls.toTypedArray(),
    )
}
