package reels

import actions.IndexedAction
import android.support.v4.media.session.b_2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import animation.FadeVisibility
import callbacks.PairCallback
import model.totalDuration

// editorScreenContent's lines not built yet, verbatim (README "What the reels maker waits on"): the canvas's GL view
// (ReelCanvas, GraphicsContent over the loaded state's GraphicsContext, whose frame loop Robolectric's screen tests do not
// take), the video controls' open-panel condition and their click while loading (the controls themselves,
// editorFadeContent, are built in EditorScreenContent: session 46), and the loading sign (b_2.c); IndexedAction 10,
// PairCallback 5, model.totalDuration, LoadedState.preview/activePanel/isLoading stand nowhere. Listed in build/left-out.txt.
class EditorScreenContentRoles {
    fun invoke() {
        val preview = model.preview
        ReelCanvas(
            preview,
            canvasModifier.onSizeChanged(remember(state) { PairCallback(5, state, canvasSize) }),
        )
        // Controls are shown only without an open panel and for a reel with a positive duration.
        val showControls = model.activePanel == null && model.reel.totalDuration() > Duration.ZERO
        // Created once, because it is remembered without keys.
        val onClick = remember { IndexedAction(10) }
        val isLoading = model.isLoading
        // The click handler is enabled only while isLoading is true.
        FadeVisibility(
            showControls,
            Modifier
                .clickable(enabled = isLoading, onClick = onClick)
                .padding(bottom = 16.dp)
                .align(Alignment.BottomCenter),
            editorFadeContent(...), // built in EditorScreenContent (session 46)
        )
        b_2.c(isLoading)
    }
}
