package generation

import com.landetia.android.app.feature.ai.headshots.core.Gender
import media.PhotoPath
import params.Age

/** A headshots generation's input, as HeadshotGenerationWorker reads it from its work data. */
data class GenerationWorkInput(
    val packId: String,
    val photos: List<PhotoPath>,
    val gender: Gender?,
    val age: Age?,
    val packName: String,
    val price: Int,
)
