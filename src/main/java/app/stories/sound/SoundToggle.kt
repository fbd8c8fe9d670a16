/*
 * Draws a two-tile sound on/off selector and maps a selected editor item's media type to a layer
 * type. SoundToggle places two SoundToggleIcon tiles in a row and passes each one a highlight flag
 * taken from the caller's boolean. The caller owns that state: the row only reports a new value
 * through the callback and redraws when the caller passes it back in. Each tile animates one tint
 * colour and uses it for its border, icon and label.
 */
package app.stories.sound

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.editor.EditorItem
import app.layers.LayerType
import app.media.Background
import app.media13.Overlay
import app.media13.Photo
import app.media13.ShapeMediaType
import app.media13.StickerMediaType
import app.media13.TextMedia
import app.media13.VideoClip
import app.theme.iconActive
import app.theme.iconInactive
import com.landetia.android.app.R

@Composable
fun SoundToggleIcon(enabled: Boolean, icon: Painter, contentDescription: String, modifier: Modifier) {
    // When enabled flips, the colour fades to the new target instead of jumping, and this single
    // value drives the border, icon and text so they change together.
    val tint by animateColorAsState(
        if (enabled) Color.iconActive else Color.iconInactive,
        label = "Tint animation"
    )
    // spacedBy with CenterVertically puts 8 dp between the icon and the label and centres the pair
    // vertically as a group.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // size comes after padding, so the icon content is 44 dp and the bordered box is 44 + 2 ×
        // 8 = 60 dp square.
        Icon(
            painter = icon,
            contentDescription = contentDescription,
            modifier = Modifier
                .border(2.dp, tint, RoundedCornerShape(8.dp))
                .padding(8.dp)
                .size(44.dp),
            tint = tint
        )
        // The caption reuses the content description, so the visible label and the accessibility
        // text are always the same string.
        Text(
            text = contentDescription,
            color = tint,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun SoundToggle(enabledState: Boolean, onStateChanged: (Boolean) -> Unit) {
    // SpaceAround across the full width gives both tiles equal free space on either side.
    Row(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .padding(top = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The on tile is highlighted when enabledState is true, and its click reports true only
        // while sound is off, so tapping the already active tile sends nothing.
        SoundToggleIcon(
            enabledState,
            icon = painterResource(R.drawable.ic_sound_on),
            contentDescription = stringResource(R.string.stories_maker_sound_on),
            modifier = Modifier.clickable(
                onClick = { if (!enabledState) onStateChanged(true) }
            )
        )

        // Passing the inverted flag keeps exactly one tile highlighted at a time; this click
        // reports false only while sound is on.
        SoundToggleIcon(
            !enabledState,
            icon = painterResource(R.drawable.ic_sound_off),
            contentDescription = stringResource(R.string.stories_maker_sound_off),
            modifier = Modifier.clickable(
                onClick = { if (enabledState) onStateChanged(false) }
            )
        )
    }
}

// Maps the media of the selected element to its layer type; overlays are never selectable.
fun layerTypeOf(item: EditorItem): LayerType = when (item.element.type) {
    is Background -> LayerType.Background
    is Photo -> LayerType.Photo
    is ShapeMediaType -> LayerType.Shape
    is TextMedia -> LayerType.Text
    is VideoClip -> LayerType.Video
    is StickerMediaType -> LayerType.Sticker
    is Overlay -> throw IllegalStateException("Overlay should not be selectable")
}
