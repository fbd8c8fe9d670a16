/*
 * Works out which transforms a feature entity allows, then applies a gesture transform to that
 * entity. findTransformState returns null or an EntityTransformFlags. applyTransforms needs that
 * EntityTransformFlags back. It then either recomputes the entity's crop through fetchResource or
 * merges the gesture into the entity's own TransformComponent. Both paths write their results
 * through the registry commander for the entity, and they return the updated media Layer, or null
 * when it is absent.
 */
package app.fetch

import app.animation.easing.SwitchFunction1
import app.callback.FlagSource
import app.callback.ResultHandler
import app.callback.TransformHandler
import app.compose2.MappingFunction
import app.coroutines.EffectContext
import app.coroutines2.SystemScope
import app.cutout.ActionDispatcher
import app.datatypes.Layer
import app.datatypes.Transform
import app.ecs.EntityId
import app.event4.MainTransformComponent
import app.math.Matrix2
import app.media3.SourceUpdater
import app.numbers.NumberConverter
import render.filter.MediaLayerComponent
import app.render.material.PhotoMaterial
import app.render6.AssetStore
import app.render6.MaterialHandle
import app.render8.CropData
import app.render8.CropKey
import app.render8.Effects
import app.support.AppHelpers
import app.support.AppUtils
import transform.TransformComponent
import app.ui.ClickableModifiers
import app.util2.UiUtils

class AssetLoader(scope: SystemScope, handler: ResultHandler, requestCode: Int) : TransformHandler(scope, handler, requestCode) {

    /**
     * Returns null when the context yields no feature entity or the entity fails the
     * MappingFunction(13) check; otherwise each of the three later checks sets one flag
     * independently.
     */
    override fun findTransformState(context: EffectContext): FlagSource? {
        val entityId = UiUtils.getFeatureConfig(context) ?: return null
        if (!ClickableModifiers.hasMatch(context, entityId, MappingFunction(13))) return null

        val canMove = ClickableModifiers.hasMatch(context, entityId, MappingFunction(14))
        val canRotate = ClickableModifiers.hasMatch(context, entityId, MappingFunction(15))
        val canScale = ClickableModifiers.hasMatch(context, entityId, MappingFunction(16))

        return EntityTransformFlags(entityId, canMove, canRotate, canScale)
    }

    override suspend fun applyTransforms(
        context: EffectContext,
        flags: FlagSource,
        transform: TransformComponent,
        flag: Boolean
    ): Layer? {
        // The cast only succeeds for flags produced by findTransformState; any other FlagSource
        // throws ClassCastException.
        val entityId = (flags as EntityTransformFlags).entity

        // The MappingFunction(17) check picks the path: a match routes the gesture into the crop
        // via the entity's MainTransformComponent, no match merges it into the entity's
        // TransformComponent.
        return if (ClickableModifiers.hasMatch(context, entityId, MappingFunction(17))) {
            val query = ClickableModifiers.queryFirst(
                context, entityId,
                MainTransformComponent.LOG,
                SwitchFunction1(14)
            ) ?: return null
            val srcTransform = (query.firstComponent as MainTransformComponent).getTransform()
            fetchResource(context, entityId, transform, srcTransform)
        } else {
            val query = ClickableModifiers.queryFirst(
                context, entityId,
                TransformComponent.logger,
                SwitchFunction1(14)
            ) ?: return null
            // The merged transform is written before the layer lookup, so it is stored even when
            // the entity has no MediaLayerComponent, in which case the method returns null.
            val merged = AppUtils.mergeRotation(query.firstComponent as TransformComponent, transform)
            val commander = context.getRegistry().commanderFor(entityId)
            commander.addBundles(merged)

            val layerQuery = ClickableModifiers.queryFirst(
                context, entityId,
                MediaLayerComponent.LOG,
                SwitchFunction1(14)
            )
            // The media item gets a Transform built from the merged rotation matrix; the layer is
            // validated before it is stored and returned.
            layerQuery?.let { (it.firstComponent as MediaLayerComponent).getLayer() }?.let { layer ->
                val updated = withMediaItem(
                    layer,
                    layer.mediaItem.copy(transform = Transform(merged.getRotationMatrix()))
                )
                MediaLayerComponent.validate(updated)
                commander.addBundles(MediaLayerComponent.of(updated))
                updated
            }
        }
    }

    /**
     * Throws IllegalStateException when the context holds no AssetStore, and returns null when the
     * entity lacks Effects plus MaterialHandle or the effects carry no CropData.
     */
    suspend fun fetchResource(
        context: EffectContext,
        entityId: EntityId,
        transform: TransformComponent,
        mainTransform: TransformComponent
    ): Layer? {
        val resourceKey = AssetStore.logger
        val handler = context.find(resourceKey)?.let { it as AssetStore }
            ?: throw IllegalStateException("No such resource: ${resourceKey.type}")

        val query = ClickableModifiers.queryPair(
            context, entityId,
            Effects.LOGGER, MaterialHandle.logger,
            ActionDispatcher(20)
        ) ?: return null

        val effects = query.firstComponent as Effects
        val material = query.secondComponent as MaterialHandle
        val cropData = effects.findValue(CropKey) as CropData? ?: return null

        val mainMatrix = mainTransform.getLocalMatrix()
        val cropTransform = Matrix2(cropData.inCropTransform.getMatrix())

        val mainOffset = offsetOf(mainMatrix)
        val cropOffset = offsetOf(cropTransform)

        // Apply the gesture transform to the crop transform relative to both offsets
        cropTransform.scaleAdd(-mainOffset, cropTransform)
        // The offsets are taken off in the order main then crop, and put back in the reverse
        // order. The translation sits between those steps, and the rotation angle and scale come
        // after both offsets are restored, so reordering these calls changes the resulting matrix.
        cropTransform.scaleAdd(-cropOffset, cropTransform)
        cropTransform.translateBy(transform.position)
        cropTransform.scaleAdd(cropOffset, cropTransform)
        cropTransform.scaleAdd(mainOffset, cropTransform)
        cropTransform.scaleAdd(transform.rotation.angle, cropTransform)
        cropTransform.scaleBy(transform.scale)

        val updatedCropData = cropData.copy(
            inCropTransform = TransformComponent(cropTransform)
        )

        // The effects are rebuilt as steps with the CropKey entry replaced by the updated crop
        // data, then executed. Their output becomes the new photo image, and the result itself is
        // stored for the entity.
        val context2 = effects.toSteps()
            .also { it.put(CropKey, updatedCropData) }
            .execute(context)

        (handler.findItem(AppHelpers.unwrapHandleKey(material.handleKey())) as? PhotoMaterial)?.let { photo ->
            handler.putItem(
                AppHelpers.unwrapHandleKey(material.handleKey()),
                photo.copy(image = context2.output)
            )
        }

        // The new entity transform is the main local matrix followed by the updated crop rotation
        // matrix, both multiplied into a fresh Matrix2.
        val combinedMatrix = Matrix2().also {
            it.multiplyBy(mainMatrix, it)
            it.multiplyBy(updatedCropData.inCropTransform.getRotationMatrix(), it)
        }
        val updatedTransform = TransformComponent(combinedMatrix)
        val commander = context.getRegistry().commanderFor(entityId)

        // The executed effects, the unchanged material handle and the new transform are all queued
        // on the same commander.
        commander.addBundles(context2)
        commander.addBundles(material)
        commander.addBundles(updatedTransform)

        // Returns null when the entity has no MediaLayerComponent; otherwise the layer is updated
        // with the new crop data, validated and stored.
        return ClickableModifiers.queryFirst(
            context, entityId,
            MediaLayerComponent.LOG,
            SwitchFunction1(14)
        )?.let { (it.firstComponent as MediaLayerComponent).getLayer() }
            ?.let { layer -> NumberConverter.applyUpdate(layer, SourceUpdater(updatedCropData, 2)) }
            ?.also { updated ->
                val layerCommander = context.getRegistry().commanderFor(entityId)
                MediaLayerComponent.validate(updated)
                layerCommander.addBundles(MediaLayerComponent.of(updated))
            }
    }
}
