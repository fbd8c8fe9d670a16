package text.decoration

import model.Color

// --- Sidelines ---

data class SidelinesConfig(
    val color: Color,
    val alpha: Float
)
