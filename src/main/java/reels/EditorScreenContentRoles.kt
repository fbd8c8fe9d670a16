package reels

import actions.IndexedAction
import android.support.v4.media.session.b_2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import animation.FadeVisibility
import model.totalDuration

// editorScreenContent's lines not built yet, verbatim (README "What the reels maker waits on"): the video controls'
// open-panel condition and their click while loading (the GL view and the controls, editorFadeContent, are built in
// EditorScreenContent: session 46), and the loading sign (b_2.c); IndexedAction 10, model.totalDuration,
// LoadedState.activePanel/isLoading stand nowhere. Listed in build/left-out.txt.
class EditorScreenContentRoles {
    fun invoke() {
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
