package text.decoration

import model.Color

// --- Double Lines ---

data class DoubleLinesConfig(
    val color: Color,
    val alpha: Float
)
