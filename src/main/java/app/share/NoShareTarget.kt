package app.share

/**
 * Share of the uri failed. the expected target isn't present
 *
 * @property target the expected component
 */
data class NoShareTarget(
    val target: String,
) : ShareResult {
    /**
     * Prints as "NoTargetAvailable" instead of the data class default name "NoShareTarget".
     */
    override fun toString(): String = "NoTargetAvailable(target=$target)"
}
