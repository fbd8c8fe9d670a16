package app.ui.paywall

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.text.font.FontWeight
import app.music.select.CategoryAnimateJob
import app.music.select.EmptySlot
import app.music.select.InitialSelectionJob
import app.music.select.Loaded
import app.music.select.LoadingSlot
import app.music.select.SelectedFlowCollector
import app.music.select.SelectionState
import app.music.select.Slot
import music.Track
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.landetia.android.app.R
import lazy.rememberScrollController

/**
 * The onboarding's first screen (app/navigation2/ContentComposable): the app's logo and the two
 * ways on, signing in ([onSignIn]) or starting the onboarding ([onStart]).
 */
@Composable
fun OnboardingScreen(onSignIn: () -> Unit, onStart: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
        Image(
            painter = painterResource(id = R.drawable.ic_app_logo),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center).size(240.dp),
        )
        OnboardingButtons(Modifier.align(Alignment.BottomCenter).padding(24.dp), onSignIn, onStart)
    }
}

/** The onboarding screen's buttons, in the order its callbacks come: sign in, then start. */
@Composable
fun OnboardingButtons(modifier: Modifier, onSignIn: () -> Unit, onStart: () -> Unit) {
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Button(onClick = onStart, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.onboarding_button_start))
        }
        TextButton(onClick = onSignIn) {
            Text(stringResource(R.string.settings_button_sign_in))
        }
    }
}

/**
 * The music picker's lift-music page over its load state [state]: a spinner while the tracks load, a retry line
 * ([onRetry]) when none came, and the tracks by category ([MusicPickerContent]) once loaded. Its compiled
 * restart lambda is app/compose2/ComposeRenderLambda kind 1; [bottomPadding] is the lists' padding in dp.
 */
@Composable
fun MusicPickerStateContent(state: Slot, modifier: Modifier, selected: Track?, onRetry: () -> Unit, onSelect: (Track) -> Unit, bottomPadding: Float) {
    when (state) {
        LoadingSlot -> Box(modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        EmptySlot -> TextButton(onClick = onRetry, modifier = modifier) { Text(stringResource(R.string.music_picker_retry)) }
        is Loaded -> MusicPickerContent(state, selected, modifier, onSelect, bottomPadding)
    }
}

/**
 * The loaded tracks of [state] (a [Loaded] map of categories to tracks): one list, the categories' row first (in the
 * order of music.Presets' names), then the tracks of the selected one; the [selected] track is marked and its category
 * selected ([SelectionState]), and a tapped track goes to [onSelect]. A newly selected category's row scrolls to it
 * (CategoryAnimateJob) and the list back to its top (InitialSelectionJob); a selected track is scrolled into view
 * (SelectedFlowCollector: TrackAnimateJob, after the row). Its compiled restart lambda is app/ui5/LambdaWrapper
 * variant 2.
 */
@Composable
fun MusicPickerContent(state: Slot, selected: Track?, modifier: Modifier, onSelect: (Track) -> Unit, bottomPadding: Float) {
    val loaded = state as? Loaded ?: return
    val scope = rememberCoroutineScope()
    val selection = remember(loaded) { SelectionState(loaded.musicByCategories, scope) }
    val list = rememberScrollController()
    val categoriesRow = rememberScrollController()
    LaunchedEffect(selection, selected) { selection.selectTrack(selected) }
    LaunchedEffect(selection) { SelectedFlowCollector(selection, list).run() }
    LaunchedEffect(selection, selection.selectedCategory.value) {
        InitialSelectionJob(list).run()
        CategoryAnimateJob(selection, categoriesRow).run()
    }
    LazyColumn(modifier.fillMaxWidth().heightIn(max = 280.dp), list, PaddingValues(bottom = bottomPadding.dp)) {
        item {
            LazyRow(state = categoriesRow) {
                items(selection.allTracks) { category ->
                    Text(
                        category.localizedCategory,
                        Modifier.clickable { selection.selectedCategory.value = category }.padding(12.dp),
                        fontWeight = if (category == selection.selectedCategory.value) FontWeight.Bold else FontWeight.Normal,
                    )
                }
            }
        }
        items(selection.categories.value.orEmpty()) { track ->
            val isSelected = track.id == selection.selectedTrack.value?.id
            Column(Modifier.fillMaxWidth().clickable { selection.selectTrack(track); onSelect(track) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
                Text(track.name, color = if (isSelected) MaterialTheme.colorScheme.primary else Color.Unspecified,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal)
                Text(track.artist, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
