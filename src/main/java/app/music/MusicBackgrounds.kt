/*
 * Draws a category tile: the image is clipped to rounded corners, shown in full color when active
 * and through a tinted grayscale filter when inactive, with Crossfade animating between the two,
 * and the category name is drawn centered over it.
 */
package app.music

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import m0.u_2

// Color matrix that averages the channels, tints the result with a light base color and adds an offset
val colorMatrix = floatArrayOf(
    1f, 0f, 0f, 0f, 0f,
    0f, 1f, 0f, 0f, 0f,
    0f, 0f, 1f, 0f, 0f,
    0f, 0f, 0f, 1f, 0f
).apply {
    // Indexes 4, 9 and 14 are the red, green and blue offsets of rows 0 to 2; the alpha row stays
    // identity, so transparency is unchanged.
    this[4] = 25f
    this[9] = 25f
    this[14] = 25f
    val baseColor = Color(0xFFF2F4FB)
    // Each color row gets the base channel divided by three in its R, G and B columns, so output
    // red is base red times the pixel's RGB average, plus 25; an input channel sum of 150 gives
    // base red × 50 + 25.
    val r = baseColor.red * (1f / 3f)
    val g = baseColor.green * (1f / 3f)
    val b = baseColor.blue * (1f / 3f)
    this[0] = r; this[1] = r; this[2] = r
    this[5] = g; this[6] = g; this[7] = g
    this[10] = b; this[11] = b; this[12] = b
}

@Composable
fun CategoryBackground(
    categoryName: String,
    painter: Painter,
    isActive: Boolean,
    modifier: Modifier,
) {
    Box(
        modifier = modifier.clip(RoundedCornerShape(8)),
        contentAlignment = Alignment.TopStart
    ) {
        Crossfade(
            targetState = isActive,
            label = "MusicCategoryBackground#Crossfade"
        ) { active ->
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier,
                colorFilter = if (active) null else ColorFilter.colorMatrix(ColorMatrix(colorMatrix)),
            )
        }

        Text(
            text = categoryName,
            modifier = Modifier.align(Alignment.Center),
            color = Color(u_2.e.toULong()),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}
