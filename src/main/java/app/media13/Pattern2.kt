package app.media13

import kotlinx.serialization.Serializable

/**
 * Wraps app.datatypes.Pattern as BackgroundContent. The two simple names coincide.
 */
@Serializable(with = PatternSerializer::class)
data class Pattern2(
    val pattern: app.datatypes.Pattern
)
    : BackgroundContent
{
    companion object
}
