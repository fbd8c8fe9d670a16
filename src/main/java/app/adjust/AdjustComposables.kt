/*
 * Draws a horizontal, scrollable strip of adjustment controls with Jetpack Compose. drawAdjustList
 * puts each AdjustInfo into a LazyRow. drawAdjustItem turns each one into a tappable column of
 * icon and label that passes the tapped AdjustInfo back to the caller. drawAdjustIcon draws the
 * round icon with an arc whose length follows the value. The three top-level colors are shared by
 * the icon's ring, tint and background.
 */
package app.adjust

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import options.ItemList2

/**
 * Used both for the ring and for the icon's tint whenever the value is nonzero; inactiveColor
 * tints only a value of exactly 0f.
 */
val activeColor = Color(0xFF38A58F)
val inactiveColor = Color(0xFF212121)
val backgroundColor = Color(0xFFEFEFEF)

@Composable
fun drawAdjustIcon(adjustInfo: AdjustInfo) {
    Image(
        painterResource(adjustInfo.iconRes),
        null,
        Modifier
            .size(60.dp)
            // ring around the icon showing the current value
            .drawWithContent {
                drawContent()
                // The sweep starts at -90f, the top, and scales with value: 0.5f sweeps 180f, a
                // clockwise half ring, and -0.5f sweeps -180f, counterclockwise; 0f draws no arc.
                // drawContent runs first so the ring lies over the image.
                drawArc(activeColor, -90f, 360f * adjustInfo.value, false, style = Stroke(2.dp.toPx()))
            }
            .clip(CircleShape)
            .background(backgroundColor),
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(if (adjustInfo.value == 0f) inactiveColor else activeColor)
    )
}

@Composable
fun drawAdjustList(adjusts: ItemList2<AdjustInfo>, onClick: (AdjustInfo) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Items start at the left; the row's 10.dp padding plus each item's own 10.dp puts the
        // first icon 20.dp in.
        LazyRow(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            items(adjusts) {
                drawAdjustItem(it, onClick)
            }
        }
    }
}

@Composable
fun drawAdjustItem(adjustInfo: AdjustInfo, onClick: (AdjustInfo) -> Unit) {
    // The whole column, icon and label, is the tap target; indication = null means a tap shows no
    // ripple.
    Column(
        modifier = Modifier.padding(horizontal = 10.dp).clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ) { onClick(adjustInfo) }
    ) {
        drawAdjustIcon(adjustInfo)
        Text(
            text = stringResource(adjustInfo.nameRes),
            modifier = Modifier.padding(top = 4.dp).align(Alignment.CenterHorizontally),
            color = Color.White,
            fontSize = 12.sp
        )
    }
}
