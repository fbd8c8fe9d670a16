/*
 * Builds the Compose controls for picking a text fill, setting a slider-driven size value and
 * previewing animated text options. The two fill selectors keep a local tab index and derive a
 * palette or gradient position from the incoming fill on every recomposition. Colours are shown
 * through FillTypeSelectorCompact and gradients through FontCategoryItem. Each choice goes back to
 * the caller as a FillTypeEvent, so the caller owns the real fill and must pass the new one back
 * in for the highlight to move. AnimatedTextOptionRow wraps TextItemPreview, which shows either a
 * static image or a looping Lottie animation.
 */
package app.fontselector.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.datatypes.ColorFill
import app.datatypes.ColorFillColor
import app.datatypes.ColorFillGradient
import app.datatypes.NoneFill
import app.font.model.TextAnimationItem
import app.fontselector.colors.FillTypeSelectorCompact
import app.layout.LayoutMetrics
import app.textanimation.AnimationKind
import app.textanimation.TextAnimationCategory
import app.textanimation.TextAnimationEvent
import app.textanimation.ui.ItemBorderColor
import app.textanimation.ui.SelectedItemBorderColor
import app.ui.common.SelectionIndex
import app.ui.gradient.ColorPalette
import app.ui.gradient.Gradients
import app.ui.modifier.simpleClickable
import app.ui.slider.AppSliderDefaults
import app.ui.slider.sliderWithValue
import app.ui.theme.AppColors
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.landetia.android.app.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlin.math.max

/**
 * Shows the brushes as a horizontal row of chips and highlights the chip whose position equals
 * selectedIndex, so a negative index highlights none. The caller passes in the scroll state, so
 * the scroll position stays where the caller keeps it rather than resetting here.
 */
@Composable
fun FontCategoryItem(
    categories: ImmutableList<Brush>,
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    contentPadding: PaddingValues,
    scrollState: LazyListState
) {
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        state = scrollState,
        contentPadding = contentPadding,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The ImmutableList is copied into a plain List for itemsIndexed, and each index passed to
        // onSelect is a position in categories.
        itemsIndexed(categories.toList()) { index, item ->
            Box(
                modifier = Modifier.padding(horizontal = 4.dp)
            ) {
                FontCategoryChip(
                    item = item,
                    selected = index == selectedIndex,
                    onClick = {
                        onSelect(index)
                    })
            }
        }
    }

}

@Composable
fun FillTypeSelector(
    fill: ColorFill,
    size: Float,
    onEvent: (FillTypeEvent) -> Unit
) {
    val modes = remember {
        persistentListOf(FillKind.Color, FillKind.Gradient)
    }

    // The remember has no key, so the tab is picked once from the first fill and a later fill of
    // the other kind does not switch it. A NoneFill opens on the Color tab. These when expressions
    // must be exhaustive, so a new ColorFill kind needs a branch in each one.
    val selectedTab = remember {
        mutableIntStateOf(
            when (fill) {
                is ColorFillColor -> 0
                is ColorFillGradient -> 1
                NoneFill -> 0
            }
        )
    }
    Column(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center
    ) {
        LazyRow(contentPadding = PaddingValues(horizontal = 15.dp)) {
            // The tab index is the item's position in modes, which is what the lookup below
            // indexes with.
            itemsIndexed(modes) { index, mode ->
                Text(
                    text = mode.name,
                    modifier = Modifier.clickable { selectedTab.intValue = index }
                )
            }
        }
        // Forwards each drag step with finished false and the final value with finished true, so
        // listeners can tell live updates from the committed value.
        OpacitySlider(
            value = size,
            onValueChange = { value, finished -> onEvent(FillTypeEvent.Size(value, finished)) },
        )
        when (modes[selectedTab.intValue]) {
            FillKind.Color -> {
                // The remembered value is overwritten from fill on every recomposition. A tap in
                // onSelect therefore only holds until the next recomposition, when the caller's
                // fill decides again.
                val selectedColor = remember {
                    mutableStateOf(SelectionIndex(Int.MIN_VALUE))
                }
                // Negative values mean the fill is not one of the palette colours
                selectedColor.value = SelectionIndex(
                    when (fill) {
                        is ColorFillColor -> ColorPalette.palette.indexOf(Color(fill.color))
                        is ColorFillGradient -> Int.MIN_VALUE + 1
                        NoneFill -> Int.MIN_VALUE
                    }
                )
                // The initial scroll index is clamped to 0 for negative selections and is only
                // read the first time the state is created. For example, a fill matching palette
                // entry 7 opens the row scrolled to item 7, and any unmatched fill opens at the
                // start.
                val listState = rememberLazyListState(max(selectedColor.value.index, 0))
                FillTypeSelectorCompact(
                    colors = ColorPalette.palette,
                    selectedIndex = selectedColor.value.index,
                    listState = listState,
                    onSelect = { index ->
                        selectedColor.value = SelectionIndex(index)
                        onEvent(FillTypeEvent.Color(ColorPalette.palette[index]))
                    },
                    onClear = { onEvent(FillTypeEvent.None) })
            }

            FillKind.Gradient -> {
                // Caches the brush list so that selection lookups and the list given to the row
                // use the same instance across recompositions.
                val gradients = remember { Gradients.brushes }
                val selectedGradient = remember {
                    mutableStateOf(SelectionIndex(Int.MIN_VALUE))
                }
                // Negative values mean the fill is not one of the gradients
                selectedGradient.value = SelectionIndex(
                    when (fill) {
                        is ColorFillGradient -> gradients.indexOf(fill.gradient)
                        is ColorFillColor -> Int.MIN_VALUE + 1
                        NoneFill -> Int.MIN_VALUE
                    }
                )
                val listState = rememberLazyListState(max(selectedGradient.value.index, 0))
                // The gradient tab reuses the category chip row, so the value passed back is the
                // brush's position in gradients.
                FontCategoryItem(
                    categories = gradients,
                    selectedIndex = selectedGradient.value.index,
                    onSelect = { index ->
                        selectedGradient.value = SelectionIndex(index)
                        onEvent(FillTypeEvent.Gradient(gradients[index]))
                    },
                    contentPadding = PaddingValues(12.dp),
                    scrollState = listState
                )
            }

        }
    }
}

/**
 * Works the same way as FillTypeSelector but has no slider, so it only ever sends Color, Gradient
 * or None events. A change to one selector's mapping needs the same change in the other.
 */
@Composable
fun SimpleFillTypeSelector(
    fill: ColorFill,
    onEvent: (FillTypeEvent) -> Unit
) {
    val modes = remember {
        persistentListOf(FillKind.Color, FillKind.Gradient)
    }

    val selectedTab = remember {
        mutableIntStateOf(
            when (fill) {
                is ColorFillColor -> 0
                is ColorFillGradient -> 1
                NoneFill -> 0
            }
        )
    }
    Column(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center
    ) {
        LazyRow(contentPadding = PaddingValues(horizontal = 15.dp)) {
            itemsIndexed(modes) { index, mode ->
                Text(
                    text = mode.name,
                    modifier = Modifier.clickable { selectedTab.intValue = index }
                )
            }
        }
        when (modes[selectedTab.intValue]) {
            FillKind.Color -> {
                val selectedColor = remember {
                    mutableStateOf(SelectionIndex(Int.MIN_VALUE))
                }
                // Negative values mean the fill is not one of the palette colours
                selectedColor.value = SelectionIndex(
                    when (fill) {
                        is ColorFillColor -> ColorPalette.palette.indexOf(Color(fill.color))
                        is ColorFillGradient -> Int.MIN_VALUE + 1
                        NoneFill -> Int.MIN_VALUE
                    }
                )
                val listState = rememberLazyListState(max(selectedColor.value.index, 0))
                FillTypeSelectorCompact(
                    colors = ColorPalette.palette,
                    selectedIndex = selectedColor.value.index,
                    listState = listState,
                    onSelect = { index ->
                        selectedColor.value = SelectionIndex(index)
                        onEvent(FillTypeEvent.Color(ColorPalette.palette[index]))
                    },
                    onClear = { onEvent(FillTypeEvent.None) })
            }

            FillKind.Gradient -> {
                val gradients = remember { Gradients.brushes }
                val selectedGradient = remember {
                    mutableStateOf(SelectionIndex(Int.MIN_VALUE))
                }
                // Negative values mean the fill is not one of the gradients
                selectedGradient.value = SelectionIndex(
                    when (fill) {
                        is ColorFillGradient -> gradients.indexOf(fill.gradient)
                        is ColorFillColor -> Int.MIN_VALUE + 1
                        NoneFill -> Int.MIN_VALUE
                    }
                )
                val listState = rememberLazyListState(max(selectedGradient.value.index, 0))
                FontCategoryItem(
                    categories = gradients,
                    selectedIndex = selectedGradient.value.index,
                    onSelect = { index ->
                        selectedGradient.value = SelectionIndex(index)
                        onEvent(FillTypeEvent.Gradient(gradients[index]))
                    },
                    contentPadding = PaddingValues(12.dp),
                    scrollState = listState
                )
            }

        }
    }
}

/**
 * The constant names are shown as the tab labels, and their order in each modes list gives the tab
 * indexes, so renaming or reordering changes both the labels and which index maps to which tab.
 */
enum class FillKind {
    Color, Gradient
}

/**
 * Reports every change as a value plus a finished flag, false while dragging and true when the
 * drag ends.
 */
@Composable
fun OpacitySlider(
    value: Float,
    onValueChange: (Float, Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_shape_border),
            contentDescription = null,
            modifier = Modifier.size(44.dp)
        )
        sliderWithValue(
            value = value,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.4f)
                .padding(horizontal = 20.dp),
            onValueChange = { onValueChange(it, false) },
            valueRange = 0f..50f,
            colors = AppSliderDefaults.defaultColors(AppColors.Primary, AppColors.Secondary, AppColors.Primary),
            onValueChangeFinished = { onValueChange(it, true) }
        )
    }
}

/**
 * On click, the Select event carries second as the category index and fourth as the item index.
 * The category object is read from currentSelectedFontIndex at click time, so it always uses the
 * latest value. That index must be valid for categories when the user taps, or the lookup throws.
 */
@Composable
fun AnimatedTextOptionRow(
    selected: Boolean,
    first: Int,
    second: Int,
    third: Int,
    fourth: Int,
    currentSelectedFontIndex: MutableIntState,
    onTextAnimationEvent: (TextAnimationEvent) -> Unit,
    categories: ImmutableList<TextAnimationCategory>,
    currentlySelectedItems: PersistentList<TextAnimationItem>,
    item: TextAnimationItem
) {
    var categoryIndex = first
    var itemIndex = third
    // Each option is at least 200dp wide and 54dp tall, with 8dp of spacing on each side.
    TextItemPreview(
        item = item,
        selected = selected,
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .height(54.dp)
            .defaultMinSize(minWidth = 200.dp)
            .simpleClickable(true) {
                categoryIndex = second
                itemIndex = fourth
                onTextAnimationEvent(
                    TextAnimationEvent.Select(
                        category = categories[currentSelectedFontIndex.intValue],
                        categoryIndex = categoryIndex,
                        itemIndex = itemIndex,
                        selectedItems = currentlySelectedItems
                    )
                )
            }
    )
}

@Composable
fun TextItemPreview(
    item: TextAnimationItem,
    selected: Boolean,
    modifier: Modifier
) {
    // Selected items get a 2dp border in the selected colour, others a 1dp border in the default
    // colour. Both values are recomputed only when selected changes.
    val borderWidth = remember(selected) { if (selected) 2.dp else 1.dp }
    val borderColor = remember(selected) { if (selected) SelectedItemBorderColor else ItemBorderColor }
    Box(
        modifier = modifier
            .border(borderWidth, borderColor, RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // The same animationRes id is treated as a drawable for SIMPLE_TEXT items and as a raw
        // Lottie file for every other kind.
        if (item.animationType == AnimationKind.SIMPLE_TEXT) {
            Image(
                painter = painterResource(id = item.animationRes),
                contentDescription = null
            )
        } else {
            // The composition is null until it has loaded, and LottieAnimation draws nothing until
            // then.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(item.animationRes))
            // Setting iterations to Int.MAX_VALUE keeps the preview looping. Progress is passed as
            // a lambda, so it is read when the animation draws rather than when this function
            // runs.
            val animationState = animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)
            LottieAnimation(
                composition = composition,
                progress = { animationState.progress }
            )
        }
    }
}

/**
 * Converts the integer straight to a Float, so 12 becomes 12.0f.
 */
fun intToFloat(value: Int, metrics: LayoutMetrics): Float {
    return value.toFloat()
}
