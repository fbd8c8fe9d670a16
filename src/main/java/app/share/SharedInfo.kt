package app.share

/**
 * Holds information about a share.
 *
 * @property uri optional uri of the shared content
 */
data class SharedInfo(
    val uri: String? = null,
)
