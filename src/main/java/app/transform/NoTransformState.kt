package app.transform

import app.callback.FlagSource

/**
 * TransformFactory's state while no entity of its query is found: every gesture is taken (its flags are all on), and
 * nothing is moved (its applyTransforms changes nothing), so each gesture's onConsumed is answered with null.
 * Written from its one caller (REVIEW: the first commit holds no body; its flags are read from the name).
 */
object NoTransformState : FlagSource {
    override fun isEnabled(): Boolean = true
    override fun isActive(): Boolean = true
    override fun isLocked(): Boolean = true
}
