/*
 * Declares a serializable enum that, as written, has no constants.
 */
package animation3

import kotlinx.serialization.Serializable

@Serializable
enum class TextAnimationType
