/*
 * Draws a project's preview card inside a BoxWithConstraints scope: the preview image fills and
 * crops to the box, ConditionalContent is centred over it depending on whether the url is empty,
 * and a gradient darkens the bottom. Tapping the bottom-end icon launches StateRefreshCoroutine on
 * the composition's scope to show the auto-refresh menu, whose DeleteContractMenu gets a
 * DeferredAction carrying onClick and the project.
 */
package app.flow6

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.datatypes.isEmptyString
import app.export.DeferredAction
import app.menu.rememberAutoRefreshMenu
import app.widgets.ConditionalContent
import coil.compose.AsyncImage
import com.landetia.android.app.R
import kotlinx.coroutines.launch

/**
 * Holds the project to show and the callback handed to the menu's DeferredAction; nothing here
 * calls onClick directly.
 */
class EditorState(
    private val project: StoryItem,
    private val onClick: (StoryItem) -> Unit
) {
    /**
     * Called as a composable from BoxWithConstraints content; c supplies the align modifiers and
     * the maxWidth that sizes the menu.
     */
    @Composable
    operator fun invoke(
        c: BoxWithConstraintsScope,
    ) {
        val ctx = LocalContext.current
        val url = project.preview
        // Image request for the preview, keyed by its url
        val builder = I4.g_2(ctx)
        builder.c = Uri.parse(url)
        builder.v = 1
        builder.d(url)
        builder.t = 1
        builder.u = 4
        builder.c(100)
        builder.s = 2
        AsyncImage(
            model = builder.a(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // True for an empty preview url; the image request above is still built from that url.
        val isBlank = url.isEmptyString()
        ConditionalContent(
            isBlank,
            with(c) { Modifier.align(Alignment.Center) },
            Presets.compactStyle
        )
        // Dark gradient along the bottom edge of the preview
        Box(
            with(c) {
                Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            }.background(
                Brush.verticalGradient(
                    0.0f to Color.Black.copy(alpha = 0.0f),
                    1.0f to Color.Black.copy(alpha = 0.7f)
                )
            )
        )
        // Scope tied to this composition, so a launched delayed show is cancelled when the card
        // leaves composition.
        val coroutine = rememberCoroutineScope()

        val refresh = rememberAutoRefreshMenu { state ->
            c.maxWidth.DeleteContractMenu(
                remember(onClick, project, coroutine, state) {
                    // Remembered on all four inputs, so the action is rebuilt only when one of
                    // them changes.
                    DeferredAction(onClick, project, coroutine, state, 2)
                }
            )
        }
        val painter = painterResource(id = R.drawable.ic_template_action)
        val iconModifier = with(c) {
            // Padding comes after size, so the 32dp box leaves a 24dp drawing area (32 minus 4 on
            // each side).
            Modifier
                .size(32.dp)
                .padding(4.dp)
                .align(Alignment.BottomEnd)
        }
        // Remembered so the click lambda keeps its identity across recompositions until coroutine
        // or refresh change.
        val onIconClick: () -> Unit = remember(coroutine, refresh) {
            { coroutine.launch { StateRefreshCoroutine(refresh).invoke() } }
        }
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = iconModifier.clickable(enabled = true, onClick = onIconClick),
            tint = Color.White
        )
    }
}
