/*
 * Builds and draws line decorations around a text, with the integer kind choosing both the
 * decoration and the role. applyEffects derives a color config from the text's color and opacity,
 * computes line geometry from the text measurements, and appends line items to the caller's list.
 * Each line item carries one of the companion's rendering instances. create and renderOverlay cast
 * the attachment to the config type matching their own kind, so the attachment's type must agree
 * with the kind or the cast throws ClassCastException. The six shared instances in the companion
 * are the only ones this class constructs.
 */
package text.decoration

import builder.RenderBuilder
import ecs.commands.EntityCommands
import app.ecs.EntityId
import app.mesh.MeshStore
import geometry.Rectangle
import geometry.rectOf
import items.createLineItem
import kinds.ItemKind
import layers.Layer
import app.markers.TagComponent
import materials.MaterialStore
import math.Vector3
import app.media13.TextMedia
import render.pipeline.EffectApplier
import render.pipeline.RenderPipeline
import render.RenderContext
import rendering.createRenderable
import rendering.updateEntityComponents
import rendering.updateMaterialColor
import scene.SceneScope
import app.textmetrics.ElementProps
import app.textmetrics.TextMeasurements
import transform.TransformComponent
import java.util.BitSet
import kotlin.math.abs
import kotlin.math.max

/**
 * Decorations drawn as line items around a text.
 *
 * Even kinds render a decoration (double lines, sidelines, simple underline);
 * the odd kind that follows each one adds that decoration's line items to a text.
 */
class UnderlineStyle(@JvmField val kind: Int) : RenderPipeline, EffectApplier {

    /**
     * This is identical for every kind and only delegates to updateEntityComponents.
     */
    override fun SceneScope.composeFrame(
        entity: EntityId,
        meshes: MeshStore,
        materials: MaterialStore,
        commands: EntityCommands,
    ) {
        updateEntityComponents(entity, meshes, materials, commands)
    }

    override fun RenderContext.renderOverlay(
        entity: EntityId,
        rect: Rectangle,
        transform: TransformComponent,
        attachment: Any,
        meshes: MeshStore,
        materials: MaterialStore,
    ) {
        // Kinds other than 0 and 2, including the odd effect kinds, fall to the else branch and
        // must receive a SimpleUnderlineConfig.
        when (kind) {
            0 -> {
                val config = attachment as DoubleLinesConfig
                // Only the uniform's lightColor changes, to the config color with its alpha; data
                // class copy keeps every other material and uniform field.
                updateMaterialColor(entity, materials) { mat ->
                    mat.copy(uniform = mat.uniform.copy(lightColor = config.color.withAlpha(config.alpha)))
                }
            }

            2 -> {
                val config = attachment as SidelinesConfig
                updateMaterialColor(entity, materials) { mat ->
                    mat.copy(uniform = mat.uniform.copy(lightColor = config.color.withAlpha(config.alpha)))
                }
            }

            else -> {
                val config = attachment as SimpleUnderlineConfig
                updateMaterialColor(entity, materials) { mat ->
                    mat.copy(uniform = mat.uniform.copy(lightColor = config.color.withAlpha(config.alpha)))
                }
            }
        }
    }

    override fun SceneScope.create(
        rect: Rectangle,
        transform: TransformComponent,
        attachment: Any,
        builder: RenderBuilder,
        layer: Layer,
        bits: BitSet?,
        meshes: MeshStore,
        materials: MaterialStore,
    ) {
        // The TagComponent string is the only per-kind difference in the created renderable;
        // color, alpha, layer and bits pass through unchanged.
        when (kind) {
            0 -> {
                val config = attachment as DoubleLinesConfig
                createRenderable(
                    builder, rect, transform, config.color, config.alpha, layer, bits,
                    ItemKind.DECORATION, TagComponent("DoubleLines"), meshes, materials
                )
            }

            2 -> {
                val config = attachment as SidelinesConfig
                createRenderable(
                    builder, rect, transform, config.color, config.alpha, layer, bits,
                    ItemKind.DECORATION, TagComponent("Sidelines"), meshes, materials
                )
            }

            else -> {
                val config = attachment as SimpleUnderlineConfig
                createRenderable(
                    builder, rect, transform, config.color, config.alpha, layer, bits,
                    ItemKind.DECORATION, TagComponent("SimpleUnderline"), meshes, materials
                )
            }
        }
    }

    /**
     * Kind 3 adds sidelines, kind 1 adds double lines, and any other kind adds a simple underline.
     * Each item passes the matching rendering instance, so its later create and renderOverlay
     * calls cast to the config type built here.
     */
    override fun applyEffects(
        text: TextMedia,
        textMeasurements: TextMeasurements,
        additionalItemsProps: ArrayList<ElementProps>,
    ) {
        when (kind) {
            3 -> {
                val style = SidelinesConfig(
                    color = text.parameters.textColor,
                    alpha = text.parameters.opacity
                )
                // The stroke is never thinner than 5: a metric stroke of 2 becomes 5, while 8
                // stays 8.
                val strokeSize = max(textMeasurements.textProperties.layout.layout.metrics.strokeSize, 5f)
                val arrowShapeWidth = textMeasurements.textProperties.textBounds.width
                // abs keeps the half-width term non-positive whatever the sign of the width. A
                // width of 100 with stroke 5 gives -50 - 2.5 = -52.5.
                val yOffset = -abs(arrowShapeWidth / 2) - strokeSize / 2
                val textSize = text.parameters.textSize
                // The left and right rectangles differ only in the sign of their horizontal span
                // (-textSize..0 against 0..textSize). Anchored at the text's left and right
                // bounds, they mirror each other.
                val left = createLineItem(
                    rectOf(-textSize, 0f, strokeSize, 0f),
                    TransformComponent(position = Vector3(textMeasurements.textProperties.textBounds.left, yOffset, 0.1f)),
                    style, sidelines
                )
                val right = createLineItem(
                    rectOf(0f, textSize, strokeSize, 0f),
                    TransformComponent(position = Vector3(textMeasurements.textProperties.textBounds.right, yOffset, 0.1f)),
                    style, sidelines
                )
                // The left line is appended before the right one.
                additionalItemsProps.add(left)
                additionalItemsProps.add(right)
            }

            1 -> {
                val config = DoubleLinesConfig(
                    color = text.parameters.textColor,
                    alpha = text.parameters.opacity
                )
                val strokeSize = max(textMeasurements.textProperties.layout.layout.metrics.strokeSize, 5f)
                // Half the text height sets the line span: a height of 40 gives a rectangle from
                // -20 to 20.
                val arrowShapeHeight = textMeasurements.textProperties.textBounds.height * 0.5f
                val yOffset1 = textMeasurements.textProperties.layout.layout.metrics.descent
                // With a width of 100 and a descent of 4, the first line sits at y = 4 and the
                // second at y = -104.
                val yOffset2 = -textMeasurements.textProperties.textBounds.width - textMeasurements.textProperties.layout.layout.metrics.descent
                val xOffset = 0.0f
                // Both double-line items share this one rectangle and differ only in their y
                // position.
                val rect = Rectangle(-arrowShapeHeight, arrowShapeHeight, strokeSize)
                val first = createLineItem(
                    rect, TransformComponent(position = Vector3(xOffset, yOffset1, 0.1f)), config, doubleLines
                )
                val second = createLineItem(
                    rect, TransformComponent(position = Vector3(xOffset, yOffset2, 0.1f)), config, doubleLines
                )
                additionalItemsProps.add(first)
                additionalItemsProps.add(second)
            }

            else -> {
                val arrowRenderProperties = SimpleUnderlineConfig(
                    color = text.parameters.textColor,
                    alpha = text.parameters.opacity
                )
                val strokeSize = max(textMeasurements.textProperties.layout.layout.metrics.strokeSize, 5f)
                val arrowShapeHeight = (textMeasurements.textProperties.textBounds.height * 0.5f)
                // This is the same y position as the double lines' second line.
                val yOffset = -textMeasurements.textProperties.textBounds.width - textMeasurements.textProperties.layout.layout.metrics.descent
                val xOffset = 0.0f
                // The underline spans half of arrowShapeHeight, so a text height of 40 gives 20
                // and a span from -10 to 10, half the double lines' span.
                val top = arrowShapeHeight / 2
                val bottom = -arrowShapeHeight / 2
                additionalItemsProps.add(
                    createLineItem(
                        Rectangle(bottom, top, strokeSize),
                        TransformComponent(position = Vector3(xOffset, yOffset, 0.1f)),
                        arrowRenderProperties, simpleUnderline
                    )
                )
            }
        }
    }

    /**
     * Even-kind instances are passed to createLineItem as renderers, while odd-kind instances run
     * applyEffects.
     */
    companion object {
        @JvmField
        val doubleLines = UnderlineStyle(0)

        @JvmField
        val doubleLinesEffect = UnderlineStyle(1)

        @JvmField
        val sidelines = UnderlineStyle(2)

        @JvmField
        val sidelinesEffect = UnderlineStyle(3)

        @JvmField
        val simpleUnderline = UnderlineStyle(4)

        @JvmField
        val simpleUnderlineEffect = UnderlineStyle(5)
    }
}
