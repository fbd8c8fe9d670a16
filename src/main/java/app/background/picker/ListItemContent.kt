/*
 * Renders one cell of a lazy list of either gallery items or vector-path patterns, chosen by
 * `which`, as a four-argument function. Each call receives the item scope, an index into `items`,
 * a composer and a change bitmask, and either skips recomposition or builds a clickable cell for
 * `items[index]`. The click handler is remembered in the composer and rebuilt only when `onClick`
 * or the item changes. Every `startReplaceGroup` is paired with an `endReplaceGroup` in the same
 * branch, and that pairing must be kept when editing.
 */
package app.background.picker

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import app.billing.DeferredActionRunnable
import app.datatypes.AspectRatio
import app.datatypes.VectorPath
import gallery.GalleryItem
import kotlin.jvm.internal.Lambda
import kotlinx.collections.immutable.PersistentList
import sticker.StickerPanelKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.clickable

class ListItemContent(
    val items: PersistentList<*>,
    val onClick: Function1<*, *>,
    val which: Int,
) : Lambda<Any>(4), Function4<Any?, Any?, Any?, Any?, Any> {
    /**
     * A `which` of 0 takes the gallery branch, and any other value takes the pattern branch; the
     * casts below throw if the arguments have other types.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (which) {
            0 -> {
                val item = p1 as D.r_2
                val index = (p2 as Number).toInt()
                val composer = p3 as T.r_2
                var changed = (p4 as Number).toInt()
                // Each parameter gets a change flag: 4 means the item changed and 2 means it did
                // not, while for the index 32 means changed and 16 means not. For example, with p4
                // = 0 and nothing changed, this gives 2 | 16 = 0x12, and 0x12 & 0x93 is 0x12, not
                // 0x92, so a skip also needs the 0x80 bit already set in p4.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(item)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (composer.changed(index)) 32 else 16)
                }
                // Skip when neither the scope nor the index changed.
                if ((changed and 0x93) == 0x92 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Throws if `index` is out of range for `items` or if the element is not a
                    // GalleryItem.
                    val galleryItem = items.get(index) as GalleryItem
                    composer.startReplaceGroup(1955421657)
                    val uri = y5.a_2.L(galleryItem.uri)
                    val aspectRatio = AspectRatio(1, 1)
                    // Only videos pass a duration, so still images pass null.
                    val duration = if (!galleryItem.isVideo) {
                        null
                    } else {
                        galleryItem.duration
                    }
                    val modifier = Modifier
                    composer.startReplaceGroup(201633364)
                    // `or` does not short-circuit, so both change checks always run.
                    val invalid = composer.changed(onClick) or composer.changedInstance(galleryItem)
                    var rememberedValue = composer.rememberedValue()
                    if (invalid || rememberedValue === Composer.Empty) {
                        rememberedValue = DeferredActionRunnable(6, onClick, galleryItem)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onItemClick = rememberedValue as Function0<Unit>
                    composer.endReplaceGroup()
                    // The cell gets a fixed 1:1 aspect ratio and the remembered click handler.
                    kotlin.jvm.internal.q_2.k(uri, aspectRatio, modifier.clickable(true, onClick = onItemClick), duration, null, composer, 0, 16)
                    composer.endReplaceGroup()
                }
            }
            else -> {
                val patternItem = p1 as D.r_2
                val patternIndex = (p2 as Number).toInt()
                val patternContent = p3 as T.r_2
                var patternDimensions = (p4 as Number).toInt()
                if ((patternDimensions and 6) == 0) {
                    patternDimensions = patternDimensions or (if (patternContent.changed(patternItem)) 4 else 2)
                }

                if ((patternDimensions and 0x30) == 0) {
                    patternDimensions = patternDimensions or (if (patternContent.changed(patternIndex)) 32 else 16)
                }

                // Skip when neither the scope nor the index changed.
                if ((patternDimensions and 0x93) == 0x92 && patternContent.skipping) {
                    patternContent.skipToGroupEnd()
                } else {
                    // Throws if the element at `patternIndex` is not a VectorPath.
                    val patternItemObject = items.get(patternIndex) as VectorPath

                    patternContent.startReplaceGroup(332880966)

                    val modifier = Modifier
                    val paddedModifier = androidx.compose.foundation.layout.a_2.j(modifier, 10)
                    val widthModifier = paddedModifier.fillMaxWidth(1.0f)
                    // Together with full width, a ratio of 1.0 makes each pattern cell square.
                    val aspectRatioModifier = widthModifier.aspectRatio(1.0f, false)

                    patternContent.startReplaceGroup(1534765679)
                    // This uses `changed` where the gallery branch uses `changedInstance`.
                    val invalid = patternContent.changed(onClick) or patternContent.changed(patternItemObject)
                    var rememberedValue = patternContent.rememberedValue()
                    if (invalid || rememberedValue === Composer.Empty) {
                        rememberedValue = DeferredActionRunnable(8, onClick, patternItemObject)
                        patternContent.updateRememberedValue(rememberedValue)
                    }
                    val onPatternClick = rememberedValue as Function0<Unit>
                    patternContent.endReplaceGroup()
                    val patternClickableModifier2 = aspectRatioModifier.clickable(true, onClick = onPatternClick)

                    StickerPanelKt.applyShape(patternItemObject, patternClickableModifier2, patternContent, 0)
                    patternContent.endReplaceGroup()
                }
            }
        }

        // Both branches only emit composition, so the result is always Unit.
        return Unit
    }
}
