package app.background.picker

import T.X_2
import T.s_2
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import app.events5.PatternCatalog
import app.media13.BackgroundColor
import app.media13.BackgroundContent
import app.media13.BackgroundGradient
import app.media13.Pattern2
import app.media13.LocalFile
import app.media13.RemoteFile
import app.ui.gradient.ColorPalette
import app.ui.gradient.Gradients
import com.google.android.gms.internal.measurement.O1_2

class BackgroundSelectionState(selected: BackgroundContent, backgroundMediaState: O1_2, backgroundUnsplashState: BackgroundUnsplashState, onSelectionChange: (BackgroundContent, Boolean) -> Unit) {
    val backgroundMediaState: O1_2 = backgroundMediaState
    val onSelectionChange: (BackgroundContent, Boolean) -> Unit = onSelectionChange
    val colorPalette = ColorPalette.palette
    val gradientPalette = Gradients.brushes
    val patternPalette = PatternCatalog.PATTERNS
    /**
     * The wrapper first passes an Unsplash pick to the caller's onSelected, then makes it the
     * current selection as a RemoteFile (the loaded image's uri, the photo's url) without
     * confirming it.
     */
    val backgroundUnsplashState = BackgroundUnsplashState(backgroundUnsplashState.onPager, backgroundUnsplashState.onLoadImage) { photo, url, uri ->
        backgroundUnsplashState.onSelected(photo, url, uri)
        selectContent(RemoteFile(uri.toString(), url), false)
    }
    val layout = BackgroundTab.entries

    // Tab index matching the type of the initially selected content.
    val selectedIndexState = mutableIntStateOf(when (selected) {
        is BackgroundColor -> 0
        is BackgroundGradient -> 1
        is Pattern2 -> 2
        is LocalFile -> 3
        is RemoteFile -> 4
    })
    val derivedIndex = derivedStateOf { selectedIndexState.value }
    val selectedState = s_2.I(selected, X_2.O)
    val selectedFlagState = s_2.I(false, X_2.O)

    /**
     * selectedState is set before the callback runs, so the callback already sees the new content
     * there. confirm is passed through unchanged.
     */
    fun selectContent(content: BackgroundContent, confirm: Boolean) {
        selectedState.value = content
        onSelectionChange(content, confirm)
    }
}
