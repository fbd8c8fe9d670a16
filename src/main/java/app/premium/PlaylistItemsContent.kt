/*
 * Composes one list item per call from four untyped arguments: the item scope, its index, the
 * composer and change flags. When kind is 0, items are rendered as SubscriptionOffer rows through
 * SubscriptionItem; any other kind renders them as Category entries through CategoryCard. Both
 * paths skip the item when the flags show no change and the composer is skipping. Otherwise they
 * open replace groups, remember a click callback keyed on its inputs, and close every group they
 * opened.
 */
package app.premium

import T.b1
import T.e0_2
import T.r_2
import app.billing.DeferredActionRunnable
import app.compose2.BackgroundImages
import app.music.CategoryCard
import subscription.SubscriptionOffer
import app.paywall.PaywallState
import music.Category
import app.ui.paywall.SubscriptionItem
import app.ui.paywall.iconPainter
import app.ui.selection.isItemSelected
import com.landetia.android.app.R
import kotlin.jvm.internal.Lambda

/**
 * Fields change type with kind. For kind 0, selectedItem is cast to SubscriptionItemStyle,
 * modifier to PaywallState and onClick to e0_2. For the other kind, selectedItem is a Category,
 * modifier an f0.p_2 and onClick a Function1. A value of the wrong type for the kind throws
 * ClassCastException inside invoke.
 */
class PlaylistItemsContent(
    val items: List<*>,
    val selectedItem: Any?,
    val modifier: Any?,
    val onClick: Any?,
    val stateHolder: b1<*>,
    val kind: Int,
) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {

    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?) {
        // empty is compared by identity with rememberedValue() to decide whether a new callback
        // must be built for this slot.
        val empty = T.m_2.a
        when (kind) {
            0 -> {
                val scope = scopeArg as C.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as r_2
                val changed = (changedArg as Number).toInt()
                // If the caller left bits 1-2 (mask 6) clear, they are filled from
                // composer.changed(scope): 4 when it returns true, 2 otherwise.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                // The index uses bits 4-5 the same way: 32 when composer.changed(index) is true, 16
                // otherwise. Example: changed = 0x80 with both false gives 0x80 | 2 | 16 = 0x92 =
                // 146, which matches the skip test below.
                val dirtyIndex = if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty
                // Skip the item when neither the scope nor the index changed
                if ((dirtyIndex and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // An index outside items throws IndexOutOfBoundsException.
                    val offer = items[index] as SubscriptionOffer
                    // Both groups open before the trial check, so the two closing calls below
                    // balance them whether or not the offer is drawn.
                    composer.startReplaceGroup(-212713841)
                    composer.startReplaceGroup(962969588)
                    // Trial offers draw nothing, but the two composer.endReplaceGroup() calls after this
                    // block still run for every offer.
                    if (!offer.isTrial) {
                        val itemModifier = androidx.compose.foundation.layout.d_2.c(f0.m_2.e, 1.0F)
                        val selected = isItemSelected(offer, (modifier as PaywallState).selection, index, composer)
                        composer.startReplaceGroup(962979299)
                        val selectionState = onClick as e0_2<*>
                        // Only selectionState is checked, so a remembered SelectItemCallback keeps
                        // the stateHolder it was first built with.
                        val changedState = composer.changed(selectionState)
                        var cached = composer.rememberedValue()
                        if (changedState || cached === empty) {
                            cached = SelectItemCallback(stateHolder as e0_2<*>, selectionState, 0)
                            composer.updateRememberedValue(cached)
                        }
                        val onSelect = cached as Function1<*, *>
                        composer.endReplaceGroup()
                        SubscriptionItem(offer, selectedItem as SubscriptionItemStyle, itemModifier, selected, onSelect, composer, 384)
                    }
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                }
            }
            else -> {
                val scope = scopeArg as C.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as r_2
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                val dirtyIndex = if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty
                // Skip the item when neither the scope nor the index changed
                if ((dirtyIndex and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val listItem = items[index] as Category
                    composer.startReplaceGroup(-1531698715)
                    // Selection compares categoryId, so a different Category object with the same
                    // id still counts as selected.
                    val selected = listItem.categoryId == (selectedItem as Category).categoryId
                    val localized = listItem.localizedCategory
                    val category = listItem.category
                    // A localized name that is empty or only whitespace falls back to the raw
                    // category key.
                    val title = if (localized.isBlank()) category else localized
                    // The background is picked from the raw category key with exact,
                    // case-sensitive matching, not from the shown title. The random choice is not
                    // remembered, so it can change each time this item recomposes. random() throws
                    // if backgrounds is empty.
                    val resId = when (category) {
                        "Joyful" -> R.drawable.joyful_background
                        "Nature" -> R.drawable.zen_background
                        "Rhythmic" -> R.drawable.rhythmic_background
                        "Relaxed" -> R.drawable.lounge_background
                        "Romantic" -> R.drawable.romantic_background
                        "Inspirational" -> R.drawable.inspirational_background
                        "City" -> R.drawable.gentle_background
                        "Happy" -> R.drawable.happy_background
                        "Human" -> R.drawable.run_background
                        "Rings" -> R.drawable.motivation_background
                        "Dreamy" -> R.drawable.dreamy_background
                        // Unknown categories get a random background
                        else -> BackgroundImages.backgrounds.random()
                    }
                    val painter = iconPainter(resId, composer, 0)
                    // Reads stateHolder.value during composition and casts it to Z0.e_2; its field
                    // e goes into the item modifier.
                    val itemModifier = androidx.compose.foundation.layout.d_2.l(
                        androidx.compose.foundation.layout.d_2.b(modifier as f0.p_2, 1.0F),
                        (stateHolder.value as Z0.e_2).e,
                    )
                    // The selected card is built with enabled false and the others with true; this
                    // value goes to a_2.e together with clickAction.
                    val enabled = !selected
                    composer.startReplaceGroup(-2127605187)
                    val onCategoryClick = onClick as Function1<*, *>
                    // Boolean or evaluates both sides, so both changed checks always run. The
                    // DeferredActionRunnable is rebuilt when onCategoryClick or the listItem
                    // instance changed, or when nothing is remembered yet.
                    val changedClick = composer.changed(onCategoryClick) or composer.changedInstance(listItem)
                    var cached = composer.rememberedValue()
                    if (changedClick || cached === empty) {
                        cached = DeferredActionRunnable(2, onCategoryClick, listItem)
                        composer.updateRememberedValue(cached)
                    }
                    val clickAction = cached as Function0<*>
                    composer.endReplaceGroup()
                    CategoryCard(
                        title,
                        painter,
                        selected,
                        androidx.compose.foundation.a_2.e(itemModifier, enabled, null, clickAction, 6),
                        composer,
                        0,
                    )
                    // Closes the single group this path opened; kind 0 opens and closes two.
                    composer.endReplaceGroup()
                }
            }
        }
    }
}
