/*
 * Builds an ExportInfo summary for a saved template from its scene: whether any layer is animated,
 * and two lengths, each the longest layer animation, one counting unanimated layers as zero and
 * one as two seconds. A scene with no layers throws NoSuchElementException.
 */
package app.templates

import app.categories.Template
import app.categories.UserCategories
import app.data.ExportInfo
import app.exitdialog.SharedAssetContext
import app.util.durationOf
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Suppress("FunctionName")
object TemplateSummaries {
    fun toSummary(template: Template, context: SharedAssetContext?): ExportInfo {
        val id = template.id
        val category = UserCategories.userTemplateCategory
        val scene = template.scene
        val layers = scene.layers
        // An empty layer list is answered false here, before the loops below reject it.
        val hasAnimation = if (layers.isEmpty()) {
            false
        } else {
            val iterator = layers.iterator()
            var hasAnim = false
            while (iterator.hasNext()) {
                if (iterator.next().mediaItem.animation != null) {
                    hasAnim = true
                    break
                }
            }
            hasAnim
        }
        // Layers with no animation add zero, so a scene with no animation at all gets a length of
        // zero.
        val iterator = layers.iterator()
        if (!iterator.hasNext()) {
            throw NoSuchElementException()
        }
        val firstAnimation = iterator.next().mediaItem.animation
        var max = if (firstAnimation != null) durationOf(firstAnimation) else Duration.ZERO
        while (iterator.hasNext()) {
            val animation = iterator.next().mediaItem.animation
            val duration = if (animation != null) durationOf(animation) else Duration.ZERO
            // On a tie the current maximum is kept; for example, animations of 1 s and 3 s give 3
            // s.
            max = if (max.compareTo(duration) >= 0) max else duration
        }
        val exportLength = max

        // Layers without an animation count as two seconds here
        val iterator2 = layers.iterator()
        if (!iterator2.hasNext()) {
            throw NoSuchElementException()
        }
        val firstAnimation2 = iterator2.next().mediaItem.animation
        var max2 =
            if (firstAnimation2 != null) durationOf(firstAnimation2) else 2.toDuration(DurationUnit.SECONDS)
        while (iterator2.hasNext()) {
            val animation2 = iterator2.next().mediaItem.animation
            val duration2 =
                if (animation2 != null) durationOf(animation2)
                else 2.toDuration(DurationUnit.SECONDS)
            max2 = if (max2.compareTo(duration2) >= 0) max2 else duration2
        }
        return ExportInfo(
            id,
            hasAnimation,
            exportLength,
            max2,
            scene.resolution,
            scene.updated,
            kotlinx.coroutines.channels.b_2(1, template, context)
        )
    }
}
