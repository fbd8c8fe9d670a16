package text.decoration

import app.datatypes.Color2 as Color

// --- Double Lines ---

data class DoubleLinesConfig(
    val color: Color,
    val alpha: Float
)
