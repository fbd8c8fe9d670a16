package text.decoration

import model.Color

// --- Simple Underline ---

data class SimpleUnderlineConfig(
    val color: Color,
    val alpha: Float
)
