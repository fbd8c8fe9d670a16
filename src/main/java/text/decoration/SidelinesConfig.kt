package text.decoration

import app.datatypes.Color2 as Color

// --- Sidelines ---

data class SidelinesConfig(
    val color: Color,
    val alpha: Float
)
