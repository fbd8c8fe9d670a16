package text.decoration

import app.datatypes.Color2 as Color

// --- Simple Underline ---

data class SimpleUnderlineConfig(
    val color: Color,
    val alpha: Float
)
