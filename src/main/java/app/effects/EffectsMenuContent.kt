/*
 * Defines the four effect lists and the composables that make up the effects menu.
 * EffectsMenuContent holds the selected category index in a MutableIntState, and
 * EffectCategoryTabs writes to it when a tab is tapped. A derived state turns that index into one
 * of the four lists, which EffectsRow then renders. EffectsRow keeps a SelectedIndex state that is
 * rebuilt for each list and shared with every EffectItemRenderer, and each renderer draws an
 * EffectItemTile. A tile click updates that state and sends the EffectType up through
 * onEffectSelected to onEvent.
 */
package app.effects

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.util4.AppUtils2
import app.media13.EffectType.Bokeh as BokehEffect
import app.media13.EffectType.Bubbles as BubblesEffect
import app.media13.EffectType.Butterfly as ButterflyEffect
import app.media13.EffectType.Cinema as CinemaEffect
import app.media13.EffectType.Colourful as ColorfulEffect
import app.media13.EffectType.Cosmos as CosmosEffect
import app.effects.EffectCategory.Decorative as DecorativeGroup
import app.media13.EffectType.Dramatic as DramaticEffect
import app.media13.EffectType
import app.media13.EffectType.Film as FilmEffect
import app.media13.EffectType.Flowers as FlowersEffect
import app.media13.EffectType.Glare as GlareEffect
import app.media13.EffectType.Glitch as GlitchEffect
import app.media13.EffectType.Glitter as GlitterEffect
import app.media13.EffectType.Glitz as GlitzEffect
import app.effects.EffectCategory.Glow as GlowGroup
import app.media13.EffectType.Hearts as HeartsEffect
import app.media13.EffectType.Laser as LaserEffect
import app.media13.EffectType.Light as LightEffect
import app.media13.EffectType.Neon as NeonEffect
import app.effects.EffectCategory.Parallax as ParallaxGroup
import app.effects.EffectCategory.Popular as PopularGroup
import app.media13.EffectType.Retro as RetroEffect
import app.media13.EffectType.Shine as ShineEffect
import app.media13.EffectType.Sky as SkyEffect
import app.media13.EffectType.Smoke as SmokeEffect
import app.media13.EffectType.Sparks as SparksEffect
import app.media13.EffectType.Stars as StarsEffect
import app.media13.EffectType.Stroke as StrokeEffect
import app.media13.EffectType.Sunkiss as SunkissEffect
import app.media13.EffectType.Vintage as VintageEffect
import androidx.compose.ui.graphics.Color
import app.theme.accent
import app.ui4.showSelectableText as EffectLabel
import app.ui4.SelectedIndex
import app.ui4.shimmerEffect as loadingPlaceholder
import app.ui.common.rememberPreviewState
import app.ui.modifier.noRippleClickable
import com.landetia.android.app.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * The order of each list is the order of the tiles in the row, and selection is matched by
 * position in it. Each entry pairs an effect with a preview drawable and a label string.
 */
val popularEffects: PersistentList<EffectItem> = persistentListOf(
    EffectItem(StarsEffect, R.drawable.ic_effect_stars, R.string.effect_item_stars),
    EffectItem(GlitzEffect, R.drawable.ic_effect_glitz, R.string.effect_item_glitz),
    EffectItem(SmokeEffect, R.drawable.ic_effect_smoke, R.string.effect_item_smoke),
    EffectItem(VintageEffect, R.drawable.ic_effect_vintage, R.string.effect_item_vintage),
    EffectItem(CosmosEffect, R.drawable.ic_effect_cosmos, R.string.effect_item_cosmos),
    EffectItem(HeartsEffect, R.drawable.ic_effect_hearts, R.string.effect_item_hearts),
    EffectItem(DramaticEffect, R.drawable.ic_effect_dramatic, R.string.effect_item_dramatic),
)
val glowEffects: PersistentList<EffectItem> = persistentListOf(
    EffectItem(GlareEffect, R.drawable.ic_effect_glare, R.string.effect_item_glare),
    EffectItem(SparksEffect, R.drawable.ic_effect_sparks, R.string.effect_item_sparks),
    EffectItem(LightEffect, R.drawable.ic_effect_light, R.string.effect_item_light),
    EffectItem(SunkissEffect, R.drawable.ic_effect_sunkiss, R.string.effect_item_sunkiss),
    EffectItem(BokehEffect, R.drawable.ic_effect_bokeh, R.string.effect_item_bokeh),
    EffectItem(ColorfulEffect, R.drawable.ic_effect_colorful, R.string.effect_item_colorful),
    EffectItem(GlitterEffect, R.drawable.ic_effect_glitter, R.string.effect_item_glitter),
)
val parallaxEffects: PersistentList<EffectItem> = persistentListOf(
    EffectItem(ShineEffect, R.drawable.ic_effect_shine, R.string.effect_item_shine),
    EffectItem(ButterflyEffect, R.drawable.ic_effect_butterfly, R.string.effect_item_butterfly),
    EffectItem(FlowersEffect, R.drawable.ic_effect_flowers, R.string.effect_item_flowers),
    EffectItem(SkyEffect, R.drawable.ic_effect_sky, R.string.effect_item_sky),
)
val decorativeEffects: PersistentList<EffectItem> = persistentListOf(
    EffectItem(CinemaEffect, R.drawable.ic_effect_cinema, R.string.effect_item_cinema),
    EffectItem(RetroEffect, R.drawable.ic_effect_retro, R.string.effect_item_retro),
    EffectItem(FilmEffect, R.drawable.ic_effect_film, R.string.effect_item_film),
    EffectItem(BubblesEffect, R.drawable.ic_effect_bubbles, R.string.effect_item_bubbles),
    EffectItem(StrokeEffect, R.drawable.ic_effect_stroke, R.string.effect_item_stroke),
    EffectItem(NeonEffect, R.drawable.ic_effect_neon, R.string.effect_item_neon),
    EffectItem(LaserEffect, R.drawable.ic_effect_laser, R.string.effect_item_laser),
    EffectItem(GlitchEffect, R.drawable.ic_effect_glitch, R.string.effect_item_glitch),
)

/**
 * Shows the category names as a horizontal tab strip. selectedIndex is shared with
 * EffectsMenuContent, so writing it here swaps the effect list shown below.
 */
@Composable
fun EffectCategoryTabs(categories: ImmutableList<EffectCategory>, selectedIndex: MutableIntState) {
    val listState = rememberLazyListState()
    // Keyed on Unit, so this runs once when the tabs first appear and brings the first selected
    // tab into view. Later tab changes do not scroll.
    LaunchedEffect(Unit) {
        listState.scrollToItem(selectedIndex.intValue)
    }
    LazyRow(
        state = listState,
        contentPadding = PaddingValues(horizontal = 15.dp),
    ) {
        items(categories.size) { index ->
            Box(Modifier.noRippleClickable(true) { selectedIndex.intValue = index }) {
                // The label is the enum constant's name, not a string resource.
                EffectLabel(categories[index].name, index == selectedIndex.intValue)
            }
        }
    }
}

@Composable
fun EffectsMenuContent(selectedEffectType: EffectType?, onEvent: (EffectType) -> Unit) {
    Column(modifier = Modifier.padding(top = 16.dp).fillMaxWidth()) {
        val categories = remember { EffectCategory.entries.toImmutableList() }
        // remember has no key, so the opening tab is chosen only once. A later selectedEffectType
        // does not move the tab, but the user's own tab choice survives recomposition.
        val selectedCategoryIndex = remember {
            // Open the category that contains the currently selected effect
            val initialCategory = when (selectedEffectType?.let(AppUtils2::toEffectCategory)) {
                // Each branch returns the same category it matched, so only null, meaning no
                // effect is selected, needs the Popular default.
                PopularGroup -> EffectCategory.Popular
                GlowGroup -> EffectCategory.Glow
                ParallaxGroup -> EffectCategory.Parallax
                DecorativeGroup -> EffectCategory.Decorative
                null -> EffectCategory.Popular
            }
            // categories holds every entry, so indexOf always finds initialCategory and never
            // returns -1.
            mutableIntStateOf(categories.indexOf(initialCategory))
        }
        // derivedStateOf reads selectedCategoryIndex, so a tab tap recomputes the list. The when
        // must name every EffectCategory, so a new category will not compile until it is given a
        // list.
        val effects by remember {
            derivedStateOf {
                when (categories[selectedCategoryIndex.intValue]) {
                    EffectCategory.Popular -> popularEffects
                    EffectCategory.Glow -> glowEffects
                    EffectCategory.Parallax -> parallaxEffects
                    EffectCategory.Decorative -> decorativeEffects
                }
            }
        }
        EffectCategoryTabs(categories, selectedCategoryIndex)
        Spacer(Modifier.height(16.dp))
        // effects changes whenever the tab does, which resets the selection and scroll position
        // inside EffectsRow for the new list.
        EffectsRow(
            selectedEffectType = selectedEffectType,
            effects = effects,
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            onEffectSelected = { onEvent(it) },
        )
    }
}

/**
 * Draws one square preview with its label. Taps are ignored until the preview has loaded, and a
 * tap on the tile that is already selected is not reported again.
 */
@Composable
fun EffectItemTile(
    item: EffectItem,
    isSelected: Boolean,
    itemWidth: Dp,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val previewState = rememberPreviewState(item.preview)
    // Becomes true once rememberPreviewState holds a non-null value. It gates both clicks and the
    // placeholder.
    val previewLoaded = remember { derivedStateOf { previewState.value != null } }
    val clickModifier = modifier.noRippleClickable(true) {
        if (previewLoaded.value && !isSelected) {
            onClick()
        }
    }
    Column(modifier = clickModifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Both branches inset the image by 4dp, so selecting a tile adds the 2dp accent border
        // inside that inset without changing the tile's size. The image corners change from 12dp
        // to 8dp.
        val selectionModifier = remember(isSelected) {
            if (isSelected) {
                Modifier
                    .border(2.dp, Color.accent, RoundedCornerShape(12.dp))
                    .padding(4.dp)
                    .clip(RoundedCornerShape(8.dp))
            } else {
                Modifier.padding(4.dp).clip(RoundedCornerShape(12.dp))
            }
        }
        // Shown until the preview has loaded
        val placeholderModifier = if (previewLoaded.value) Modifier else loadingPlaceholder(5, Modifier, true)
        val painter = painterResource(item.preview)
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(itemWidth)
                .then(selectionModifier)
                .clip(RoundedCornerShape(4.dp))
                .then(placeholderModifier),
        )
        Spacer(Modifier.height(4.dp))
        // The label uses the same selection flag as the border, so the text and the frame
        // highlight together.
        EffectLabel(stringResource(item.name), isSelected)
    }
}

/**
 * Shows the tiles of one category in a horizontal row, sized so about four fit across the screen,
 * and scrolls to the selected effect whenever the list changes.
 */
@Composable
fun EffectsRow(
    selectedEffectType: EffectType?,
    effects: PersistentList<EffectItem>,
    modifier: Modifier,
    onEffectSelected: (EffectType) -> Unit,
) {
    // Keyed on both selectedEffectType and effects, so switching category rebuilds this state for
    // the new list. A tile click writes to it directly.
    val selectedState = remember(selectedEffectType, effects) {
        // Int.MIN_VALUE: no effect selected; -2147483647: the selected effect is not in this list
        val index = if (selectedEffectType != null) {
            // Both sentinels are negative, so neither one matches a tile index or triggers a
            // scroll.
            effects.indexOfFirst { it.type == selectedEffectType }.takeIf { it >= 0 } ?: -2147483647
        } else {
            Int.MIN_VALUE
        }
        mutableStateOf(SelectedIndex(index))
    }
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val listState = rememberLazyListState()
    // Keyed on effects, so it runs on first display and after each category switch. The state it
    // reads is the one remembered for the same list in this composition.
    LaunchedEffect(effects) {
        val index = selectedState.value.index
        if (index >= 0) {
            listState.scrollToItem(index)
        }
    }
    // About 4.4 items fit on screen, minus the spacing around them
    val itemWidth = remember(screenWidthDp) { ((screenWidthDp - 12f) / 4.4f - 12f).dp }
    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each renderer receives the whole list and its own index and shares selectedState, so a
        // click on one tile removes the highlight from the others.
        items(effects.size) { index ->
            EffectItemRenderer(index, itemWidth, effects, selectedState, onEffectSelected)
        }
    }
}
