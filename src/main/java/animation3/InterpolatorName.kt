package animation3

import kotlinx.serialization.Serializable

/**
 * Encodes as an empty object, since it carries no value of its own.
 */
@Serializable
class InterpolatorName
