/*
 * Builds transform state for the entity found by getFeatureConfig and applies incoming transforms
 * to it. findTransformState gathers the entity's TransformComponent and three capability flags
 * into TransformData; applyTransforms merges the incoming rotation into the stored transform,
 * queues it on the entity, then rewrites the entity's MediaLayerComponent so its media item
 * carries the new rotation matrix.
 */
package app.transform

import app.callback.ResultHandler
import app.callback.TransformHandler
import app.coroutines.EffectContext
import app.coroutines2.SystemScope
import app.datatypes.Layer
import app.datatypes.Transform
import modifiers.ClickableModifiers
import app.features.getFeatureConfig
import app.animation.easing.SwitchFunction1
import support.mergeRotation
import app.ui.EffectDispatcher
import cutout.ActionDispatcher
import render.filter.MediaLayerComponent
import transform.TransformComponent

class EntityTransformFactory(
    context: SystemScope,
    listener: ResultHandler,
) : TransformHandler<TransformData>(context, listener) {

    override fun findTransformState(
        context: EffectContext
    ): TransformData? {

        val entity = getFeatureConfig(context)

        // Returns null, so no state is produced, when there is no entity or the entity has no
        // TransformComponent.
        val transformComponent =
            ClickableModifiers.findComponent(
                context,
                entity ?: return null,
                TransformComponent.logger,
                EffectDispatcher(false, 11)
            )?.component as TransformComponent?
                ?: return null

        // Each flag is a separate match of the entity against its own ActionDispatcher; the three
        // become movable, rotatable and scalable in that order.
        val movable =
            ClickableModifiers.matches(
                context,
                entity,
                ActionDispatcher(24)
            )

        val rotatable =
            ClickableModifiers.matches(
                context,
                entity,
                ActionDispatcher(25)
            )

        val scalable =
            ClickableModifiers.matches(
                context,
                entity,
                ActionDispatcher(26)
            )
        return TransformData(
            entity,
            transformComponent,
            movable,
            rotatable,
            scalable
        )
    }

    override suspend fun applyTransforms(
        context: EffectContext,
        state: TransformData,
        transform: TransformComponent,
        isLast: Boolean
    ): Layer? {

        val (entity, baseTransform, _, _, _) = state

        val newTransform = baseTransform.mergeRotation(transform)

        context.commands()
            .of(entity)
            .addBundles(newTransform)

        // The transform command above is already queued, so an entity without a
        // MediaLayerComponent still gets the new transform while the result is null.
        val layer =
            (ClickableModifiers.findComponent(
                context,
                entity,
                MediaLayerComponent.LOG,
                SwitchFunction1(14)
            )
                ?.component as MediaLayerComponent?)
                ?.layer
                ?: return null

        // The media item is copied with only its transform replaced by one built from the merged
        // rotation matrix.
        val updatedLayer =
            layer.withMediaItem(
                layer.mediaItem.copy(
                    transform = Transform(
                        newTransform.rotationMatrix
                    )
                )
            )

        context.commands()
            .of(entity)
            .apply {

                addBundles(
                    MediaLayerComponent(
                        updatedLayer
                    ))
            }
        return updatedLayer
    }

}
