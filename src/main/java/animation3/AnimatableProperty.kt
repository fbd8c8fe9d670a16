package animation3

import kotlinx.serialization.Serializable

/**
 * Has no properties, so the encoded form is empty and equality is by reference.
 */
@Serializable
class AnimatableProperty
