/*
 * Lays out reel templates as a horizontally scrolling row of cards. TemplateList takes each card's
 * width from the screen width and passes the same click callback to every card. Each
 * ReelTemplateCard takes its height from the ratio of its template's format, shows the preview
 * text above a stats row, and reports its template when clicked.
 */
package app.music.ui

// ReelTemplateComposables.kt's reel template card and row. Not built (README): they wait on
// app.collections.ItemList, app.layout.aspectRatioOf, the template's format, app.theme.BorderColor and
// app.ui.pressable, which no file defines.

import app.collections.ItemList
import app.layout.aspectRatioOf
import app.reel.model.ReelTemplate
import app.theme.BorderColor
import app.ui.pressable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.landetia.android.app.R
import kotlin.time.DurationUnit

/**
 * The click hands back state.template, not the UI state wrapped around it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReelTemplateCard(
    state: ReelTemplateUiState,
    modifier: Modifier,
    onClick: (ReelTemplate) -> Unit,
) {
    // The card's height comes from its width and this ratio.
    val aspectRatio by rememberUpdatedState(aspectRatioOf(state.template.format.ratio))
    // remember keeps this flag across recompositions; the pressable callback sets it to whatever
    // press state it reports.
    val isPressed = remember { mutableStateOf(false) }
    // The 8 dp padding comes before aspectRatio, so the ratio is applied to the width left inside
    // the padding. For example, a 156.5 dp card leaves 140.5 dp, and a ratio of 0.5 then gives a
    // height of 281 dp. The "ReelTemplate" test tag lets UI tests find each card.
    Card(
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, BorderColor),
        modifier = modifier
            .padding(8.dp)
            .aspectRatio(aspectRatio)
            .testTag("ReelTemplate")
            .pressable(Offset(0.2f, 0f)) { isPressed.value = it },
        onClick = { onClick(state.template) },
        elevation = 0.dp,
    ) {
        // The preview text is stacked above the stats row.
        Column {
            Text(text = state.preview)
            StatsRow(state = state, modifier = Modifier)
        }
    }
}

/**
 * Each UI state in templates becomes one card, and every card shares the same onClick.
 */
@Composable
fun TemplateList(
    templates: ItemList<ReelTemplateUiState>,
    onClick: (ReelTemplate) -> Unit,
) {
    // screenWidthDp is a whole number of dp. Dividing it by a Float yields a fractional width.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Cards are sized from the screen width, so about 2.3 fit across. For example, a 360 dp screen
    // gives cards about 156.5 dp wide.
    val minSpacing = screenWidth / 2.3f

    // The row's 12 dp horizontal padding adds to each card's own 8 dp, so the first card's border
    // starts 20 dp from the edge.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 12.dp),
        modifier = Modifier.padding(bottom = 16.dp),
    ) {
        // The width given here includes the card's padding, so its border is 16 dp narrower.
        items(templates) { template ->
            ReelTemplateCard(
                state = template,
                modifier = Modifier.width(minSpacing.dp),
                onClick = onClick,
            )
        }
    }
}
