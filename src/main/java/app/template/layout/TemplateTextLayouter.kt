/*
 * Rewrites the text layers of templates into a fixed-bounds layout by measuring their text with an
 * Android Paint. layoutTemplates walks each template and rewrites only those with no version or a
 * version at or below zero; the returned flag tells whether any was rewritten. For each text
 * layer, text size, kerning and leading are scaled by ten into paint units, and the lines are
 * measured to get the box width and height. The transform's x scale is then folded into the box
 * and font size, and a new transform is built from the old translation and rotation. Rewritten
 * templates lose their version, and the others are returned unchanged.
 */
package app.template.layout

import android.graphics.Paint
import android.graphics.Typeface
import app.categories.Template
import math.Matrix2
import app.media13.TextMedia
import app.template.candidate.LayoutCandidate
import app.datatypes.CenterAlign
import app.datatypes.LeftAlign
import app.datatypes.RightAlign
import app.datatypes.Size2
import app.datatypes.Transform
import com.google.android.gms.internal.play_billing.C_2
import com.landetia.android.app.AppCore
import kotlinx.collections.immutable.toPersistentList as toItemList
import org.joml.Quaternionf
import options.ItemList
import kotlin.math.sqrt

/**
 * app is used only to build each font file path.
 */
class TemplateTextLayouter(private val app: AppCore) {

    /**
     * Returns the upgrade flag paired with a new list of the same length and order as
     * userTemplates.
     */
    fun layoutTemplates(userTemplates: ItemList<Template>): Pair<Boolean, ItemList<Template>> {
        // True when any template processed was rewritten.
        var shouldUpgrade = false
        val result = userTemplates.map { base ->
            val version = base.templateVersion
            val allVariants: List<LayoutCandidate> = listOf(LayoutCandidate())
            // With a single candidate, variants is non-empty exactly when version is null or at
            // most 0. For example, version 0 is rewritten and version 1 is kept as is.
            val variants = if (version == null) allVariants else allVariants.filter { version <= 0 }
            shouldUpgrade = shouldUpgrade || variants.isNotEmpty()

            if (variants.isNotEmpty()) {
                val layers = base.scene.layers.map { layer ->
                    val layout = layer.mediaItem
                    val mediaType = layout.type
                    when (mediaType) {
                        is TextMedia -> {
                            val transform = layout.transform
                            val matrix = transform.matrix
                            // sx is the length of the matrix's first row in the upper 3x3; a
                            // matrix with no rotation and m00 = 2 gives sx = 2.
                            val sx = sqrt(matrix.m00() * matrix.m00() + matrix.m01() * matrix.m01() + matrix.m02() * matrix.m02())
                            val sy = sqrt(matrix.m10() * matrix.m10() + matrix.m11() * matrix.m11() + matrix.m12() * matrix.m12())
                            val sz = sqrt(matrix.m20() * matrix.m20() + matrix.m21() * matrix.m21() + matrix.m22() * matrix.m22())
                            val params = mediaType.parameters
                            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                            // Stored sizes are multiplied by 10 for measuring, so a textSize of 3
                            // measures at 30.
                            paint.textSize = params.textSize * 10f
                            paint.textAlign = Paint.Align.LEFT
                            // The font path is built from the font's category and name. If
                            // Typeface.createFromFile throws, typeface becomes null and the Paint
                            // uses its default typeface.
                            val fontPath = C_2.V(app, "fonts/${params.font.fontCategoryName}/${params.font.fontName}")
                            val typeface = fontPath.runCatching { Typeface.createFromFile(this) }.getOrNull()
                            paint.typeface = typeface
                            paint.letterSpacing = params.kerning / 10f
                            val desc = paint.descent()
                            val asc = paint.ascent()
                            // ascent is negative, so top is the positive height above the baseline
                            // and desc + top is one line's height.
                            val top = -asc
                            val texts = mediaType.value.split("\n").onEach { it.replace("\n", "") }
                            // Adding 0.5 before truncating rounds each width to nearest; the
                            // widest line sets the box width.
                            val textWidth = texts.maxOf { (paint.measureText(it) + 0.5f).toInt() }
                            // Height is line count times line height plus leading * 10 for each
                            // gap. For example, two lines of height 40 with leading 2 give 80 + 20
                            // = 100.
                            val textHeight = ((desc + top) * texts.size + (texts.size - 1) * params.leading * 10f + 0.5f).toInt()
                            // Each line's offset inside the box depends on alignment, and the
                            // smallest offset is added to x. With center alignment, a 100-wide box
                            // and an 80-wide line give 10.
                            val align = texts.map { text ->
                                val width = (paint.measureText(text) + 0.5f).toInt()
                                when (params.textAlign) {
                                    LeftAlign -> 0f
                                    CenterAlign -> (textWidth / 2f - width / 2f)
                                    RightAlign -> (textWidth - width).toFloat()
                                }
                            }.minOf { it }
                            // Bake the horizontal scale of the transform into the bounds and text size.
                            val mediaSize = Size2(textWidth.toFloat(), textHeight.toFloat())
                            val size = Size2(mediaSize.width * sx, mediaSize.height * sx)
                            val fontSize = params.textSize * 10f * sx
                            val mat = Matrix2()
                            // The new origin keeps the old translation, shifted right by align and
                            // down by half the scaled height.
                            mat.translation(matrix.m30() + align, matrix.m31() + size.height / 2, matrix.m32())
                            val mat2 = mat.scale(1f, 1f, 1f, mat)
                            // Rotation is read from the old matrix into a fresh Quaternionf and
                            // applied after the translation.
                            val mat3 = mat2.rotate(matrix.getUnnormalizedRotation(Quaternionf()), mat2)

                            // The new parameters store the scaled font size, kerning converted as
                            // kerning / 10 + 1, and leading reset to 1; for example, kerning 5
                            // becomes 1.5.
                            val updatedParams = params.copy(
                                textSize = fontSize,
                                kerning = params.kerning / 10f + 1,
                                leading = 1f,
                            )

                            val updatedType = mediaType.copy(
                                parameters = updatedParams,
                                useFixedBounds = true,
                            )

                            val updatedTransform = Transform(mat3)
                            val updatedMedia = layout.copy(
                                transform = updatedTransform,
                                size = size,
                                type = updatedType,
                            )

                            layer.withMediaItem(updatedMedia)
                        }
                        else -> layer
                    }
                }

                // The scene is copied with the new layers as a persistent list, and then the
                // template's version is removed with withoutVersion.
                var updated = base.copy(scene = base.scene.copy(layers = layers.toItemList()))
                updated = updated.withoutVersion()

                updated
            } else {
                base
            }
        }
        // shouldUpgrade is true when at least one template was rewritten. The list is converted
        // with toPersistentList, imported here as toItemList.
        return shouldUpgrade to result.toItemList()
    }
}
