/*
 * Transform handler with no state and a no-op listener: it yields NoTransformState only when no
 * Parent entity is found, and applyTransforms always returns null.
 */
package app.transform

import app.callback.NoOpTransformListener
import app.callback.TransformHandler
import app.coroutines.EffectContext
import app.coroutines2.SystemScope
import modifiers.ClickableModifiers
import app.filter.FilterComponent
import tree.Parent
import app.animation.easing.SwitchFunction1
import transform.TransformComponent

class TransformFactory(
    context: SystemScope,
) : TransformHandler<NoTransformState>(
    context,
    NoOpTransformListener
) {

    override fun findTransformState(
        context: EffectContext
    ): NoTransformState? {

        val activeTransform = ClickableModifiers.queryFirst(
            context,
            FilterComponent.filter,
            Parent.KEY,
            SwitchFunction1(12)
        ).firstOrNull()

        // No query match, a null component or a Parent whose entity is null all give null here,
        // which lets the state through; a found entity suppresses it.
        val primaryEntityId = (activeTransform?.component2 as Parent?)?.entity

        return if (primaryEntityId != null) null else NoTransformState
    }

    override suspend fun applyTransforms(
        context: EffectContext,
        state: NoTransformState,
        transform: TransformComponent,
        isLast: Boolean
    ) = null
}
