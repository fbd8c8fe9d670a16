package app.media13

import kotlinx.serialization.Serializable

/**
 * Has no fields, so with default Json settings decoding fails on any key.
 */
@Serializable
class Filter
