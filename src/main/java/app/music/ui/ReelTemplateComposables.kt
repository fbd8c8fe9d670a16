/*
 * Shows a reel template's stats in white text with icons: a top row with frame count and duration
 * in seconds, then a line with the song name. StatsRow reads a ReelTemplateUiState and hands each
 * formatted string, a drawable icon and one shared font size to IconLabel. IconLabel lays out the
 * icon, a gap and a one-line label. A top-level integer range is also declared.
 */
package app.music.ui

import app.reel.model.ReelTemplate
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

@Composable
fun StatsRow(
    state: ReelTemplateUiState,
    modifier: Modifier,
    fontSize: TextUnit = 10.sp,
) {
    Column(modifier = modifier) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // Keyed on duration, so the conversion to fractional seconds reruns only when the
            // duration changes; for example, 2500 ms gives 2.5.
            val durationSeconds = remember(state.duration) { state.duration.toDouble(unit = DurationUnit.SECONDS) }
            // The frame count is passed twice: once to pick the plural form and once as the format
            // argument that fills the text.
            IconLabel(
                text = pluralStringResource(
                    R.plurals.frames_number,
                    state.frames.toInt(),
                    state.frames.toInt(),
                ),
                icon = painterResource(id = R.drawable.ic_frames),
                fontSize = fontSize,
            )
            // An 8 dp gap keeps the frame and duration labels apart on the same row.
            Spacer(modifier = Modifier.width(8.dp))
            IconLabel(
                text = stringResource(id = R.string.seconds_fraction_short, durationSeconds),
                icon = painterResource(id = R.drawable.ic_time),
                fontSize = fontSize,
            )
        }
        // The song name goes on its own line below the row, with a wider icon gap (8 rather than
        // the default 4).
        Spacer(modifier = Modifier.height(8.dp))
        IconLabel(
            text = state.songName,
            icon = painterResource(id = R.drawable.ic_audio),
            spacing = 8f,
            fontSize = fontSize,
        )
    }
}

@Composable
fun IconLabel(
    text: String,
    icon: Painter,
    modifier: Modifier = Modifier,
    spacing: Float = 4f,
    fontSize: TextUnit,
) {
    // Centering vertically keeps the icon level with the text at any font size.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // A null content description marks the icon as decorative, so only the text is announced.
        Icon(painter = icon, contentDescription = null, tint = Color.White)
        // The plain Float spacing becomes dp here; the default of 4 gives a 4 dp gap.
        Spacer(modifier = Modifier.width(spacing.dp))
        // One line with an ellipsis, so a long label such as a song name is cut off.
        Text(
            text = text,
            color = Color.White,
            fontSize = fontSize,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * The range excludes its end, so it covers 2000 through 2999.
 */
val durationRange = 2000 until 3000
