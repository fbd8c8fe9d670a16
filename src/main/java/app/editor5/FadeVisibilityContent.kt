/*
 * Supplies two pieces of content for AnimatedVisibility: a small round red badge dot and a small
 * "new" label image pinned to a corner. Both are typed as AnimatedVisibilityScope extensions, so
 * either can be passed directly as the content of an animated visibility block.
 */
package app.editor5

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.landetia.android.app.R

/**
 * Modifier order sets the look: the 1dp border is drawn on the full 14dp circle, then padding
 * insets 1dp, so the clipped red fill is 12dp across inside the light ring.
 */
val NewBadgeDot: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        Modifier
            .size(14.dp)
            .border(1.dp, Color(0xFFF8F8F8), CircleShape)
            .padding(1.dp)
            .clip(CircleShape)
            .background(Color(0xFFFE3B30))
    )
}

/**
 * Declared on BoxScope because align(Alignment.TopEnd) needs a Box scope; the returned lambda
 * captures that scope, so the image sits at the top-end corner of the enclosing Box. A null
 * content description marks the image as decorative.
 */
fun BoxScope.newLabelContent(): @Composable AnimatedVisibilityScope.() -> Unit = {
    Image(
        painterResource(R.drawable.label_new_small),
        null,
        Modifier
            .height(14.dp)
            .padding(horizontal = 6.dp)
            .align(Alignment.TopEnd)
    )
}
