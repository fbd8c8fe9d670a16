/*
 * A fade transition with a colour phase (default 0.4) and a colour (default Color2.BLACK).
 */
package transition

import app.datatypes.Color2
import kotlinx.serialization.Serializable

@Serializable(with = FadeColorSerializer::class)
data class FadeColor(
    val colorPhase: Float = 0.4f,
    val color: Color2 = Color2(Color2.BLACK),
) : TransitionType()
