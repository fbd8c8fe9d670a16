package app.transform

import app.callback.FlagSource

/**
 * TransformFactory's state while no entity of its query is found: every gesture is taken (its flags are all on), and
 * nothing is moved (its applyTransforms changes nothing), so each gesture's onConsumed is answered with null.
 * The flags follow from the name: no other file gives this object's body.
 */
object NoTransformState : FlagSource {
    override fun isEnabled(): Boolean = true
    override fun isActive(): Boolean = true
    override fun isLocked(): Boolean = true
}
