package app.transform

import app.callback.ResultHandler
import app.callback.TransformHandler
import app.coroutines.EffectContext
import app.coroutines2.SystemScope
import app.datatypes.Layer
import app.datatypes.Transform
import app.ecs.query.ClickableModifiers
import app.features.getFeatureConfig
import app.lambdas.TextSize
import app.math.mergeRotation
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

        // Returns null when the feature config gives no entity or the entity has no
        // TransformComponent.
        val transformComponent =
            ClickableModifiers.queryComponent(
                context,
                entity ?: return null,
                TransformComponent.logger,
                EffectDispatcher(false, 11)
            )?.firstComponent
                ?: return null

        // The three flags are checked separately; an entity with none of them still gets a
        // TransformData.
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

        // Merges onto the transform captured in the state, not onto any transform committed since.
        val newTransform = mergeRotation(baseTransform, transform)

        // The transform is queued before the layer lookup, so an entity without a
        // MediaLayerComponent still gets it and the method returns null.
        context.commands()
            .entity(entity)
            .addBundles(newTransform)

        val layer =
            ClickableModifiers.queryComponent(
                context,
                entity,
                MediaLayerComponent.LOG,
                TextSize(14)
            )
                ?.firstComponent
                ?.layer
                ?: return null

        // The media item's transform is rebuilt from the rotation matrix alone.
        val updatedLayer =
            layer.withMediaItem(
                layer.mediaItem.copy(
                    transform = Transform(
                        newTransform.getRotationMatrix()
                    )
                )
            )

        context.commands()
            .entity(entity)
            .apply {

                // If validation throws, the layer bundle is not added, but the earlier transform
                // command has already been issued.
                MediaLayerComponent.validate(updatedLayer)
                addBundles(
                    MediaLayerComponent.of(
                        updatedLayer
                    ))
            }
        return updatedLayer
    }

}
