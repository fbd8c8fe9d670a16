/*
 * Acts as a restart callback that takes a composer and an int of change flags, then re-runs one
 * piece of composed content chosen by `kind`. Kinds 0, 3 and 5 and the fallback re-invoke a
 * composable with the stored flags, ignoring the incoming int. Kinds 1, 2 and 4 treat
 * `changedBits` as a global item index: they may skip when nothing changed, and otherwise find the
 * interval holding that index and call its item content with the index relative to that interval.
 * `ThemeHelpers.Container` installs kind 0 as its restart block.
 */
package app.format

import app.bridge.ContentNode
import conversion.NumberConverter
import gridcontent.GridInterval
import gridcontent.GridItemProvider
import gridcontent.GridItemScope
import kotlin.jvm.internal.Lambda
import listcontent.ListInterval
import listcontent.ListItemProvider
import motion.TransitionContent
import navhost.HostController
import pagecontent.PageInterval
import pagecontent.PageItemProvider
import pagecontent.PageScope
import runtime.Composer2
import runtime.ComposerImpl
import runtime.ComposerUtils
import androidx.compose.ui.Modifier

// For kinds 1, 2 and 4 changedBits holds the item index instead of change flags.
class ContentRecomposeLambda(
    val changedBits: Int,
    val kind: Int,
    val target: Any?,
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    /**
     * `p1` must be the composer and `p2` the runtime's change int. A wrong type fails with
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer2
                (p2 as Number).toInt()
                // The int from the runtime is converted but not used. Instead the stored flags,
                // with their low bit set, are adjusted and passed back in.
                ThemeHelpers.Container(
                    (target as Modifier),
                    composer,
                    ComposerUtils.adjustChangedFlags(changedBits or 1),
                )
            }

            1 -> {
                val composer = p1 as Composer2
                // When the low two bits equal 2 and the composer allows skipping, the item's
                // inputs are treated as unchanged, so the content is skipped rather than re-run.
                if (((p2 as Number).toInt() and 3) == 2 &&
                    (composer as ComposerImpl).canSkip()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val provider = target as ListItemProvider
                    val intervals = provider.content.intervals
                    val index = changedBits
                    // Local index arithmetic: for an interval starting at 10 and a global index of
                    // 13, the item content receives 3.
                    val interval = intervals.get(index)
                    val localIndex = index - interval.startIndex
                    val item = (interval.value as ListInterval).item
                    // List items get the provider's own item scope and flags 0.
                    item.invoke(provider.itemScope, localIndex, composer, 0)
                }
            }

            2 -> {
                val composer = p1 as Composer2
                if (((p2 as Number).toInt() and 3) == 2 &&
                    (composer as ComposerImpl).canSkip()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // Grid items use the fixed `GridItemScope.Instance` and flags 6 in place of a
                    // provider-owned scope.
                    val intervals = (target as GridItemProvider).content.intervals
                    val index = changedBits
                    val interval = intervals.get(index)
                    val localIndex = index - interval.startIndex
                    (interval.value as GridInterval).item.invoke(GridItemScope.Instance, localIndex, composer, 6)
                }
            }

            3 -> {
                val composer = p1 as Composer2
                (p2 as Number).toInt()
                (target as ContentNode).Content(ComposerUtils.adjustChangedFlags(changedBits or 1), composer)
            }

            4 -> {
                val composer = p1 as Composer2
                if (((p2 as Number).toInt() and 3) == 2 &&
                    (composer as ComposerImpl).canSkip()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // Page items follow the list pattern but with the fixed `PageScope.Instance`.
                    val intervals = (target as PageItemProvider).content.intervals
                    val index = changedBits
                    val interval = intervals.get(index)
                    val localIndex = index - interval.startIndex
                    val page = interval.value as PageInterval
                    page.item.invoke(PageScope.Instance, localIndex, composer, 0)
                }
            }

            5 -> {
                val composer = p1 as Composer2
                (p2 as Number).toInt()
                (target as TransitionContent).Content(ComposerUtils.adjustChangedFlags(changedBits or 1), composer)
            }

            else -> {
                val composer = p1 as Composer2
                (p2 as Number).toInt()
                // The fallback kind re-shows a `HostController` through `NumberConverter.show`
                // with the adjusted stored flags.
                NumberConverter.show(
                    target as HostController,
                    composer,
                    ComposerUtils.adjustChangedFlags(changedBits or 1),
                )
            }
        }
        return Unit
    }
}
