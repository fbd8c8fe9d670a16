/*
 * Shows a story preview that waits for its scene to load, then fills a progress bar over the
 * scene's duration and closes itself when the bar is full. StoriesPreview picks what to show from
 * the state; showPreview owns the playing flag and the progress value, and showScene sets the flag
 * once loading is done, which starts playback. The back gesture, the close button and the end of
 * playback each send BannerFactory to the state's event sink through rememberUpdatedState, so the
 * newest sink is the one called. The remaining functions lay out the header, the loading spinner
 * and a send-message row.
 */
@file:JvmName("StoriesPreviewKt")

package app.dradelix

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.landetia.android.app.R
import app.ui4.rememberDialogController
import app.datatypes.MediaScene

/**
 * The story preview's screen (the preview route's content; ComposableContentLambda 0 is its
 * restart): the loaded story plays; while it loads, nothing is shown yet.
 */
@Composable
fun StoriesPreview(state: StateProvider) {
    // A ReadyPreviewState is the only case that emits UI; LoadingPreviewState composes nothing, so
    // the screen stays empty until a ready state arrives.
    when (state) {
        is ReadyPreviewState -> showPreview(state)
        is LoadingPreviewState -> Unit
    }
}

@Composable
fun showPreview(previewState: ReadyPreviewState) {
    // Holding the sink and the state in updated-state holders lets long-lived lambdas and effects
    // read the newest values without being recreated when a new state object arrives.
    val currentState = rememberUpdatedState(previewState.eventSink)
    val updatedProvider = rememberUpdatedState(previewState)

    // The key is the holder object, which stays the same across recompositions, so this lambda is
    // built once yet still calls whichever sink is current.
    val onBack = remember(currentState) {
        { currentState.value(BannerFactory) }
    }

    BackHandler(onBack = onBack)

    val dialogHost = rememberDialogController(Color.White)
    // Pairs the scene with its duration in whole milliseconds, e.g. 5 s becomes 5000. Because the
    // Pair is compared by equality, a new state with an equal scene and duration does not restart
    // the playback effect below.
    val sceneEntry = remember { derivedStateOf { updatedProvider.value.let { it.scene to it.scene.duration.inWholeMilliseconds.toInt() } } }
    val sceneFactory = remember { derivedStateOf { updatedProvider.value.factory } }
    // Playback starts paused at 0 progress; only showScene's onCompleted sets isPlaying to true,
    // and nothing here sets it back.
    val isPlaying = remember { mutableStateOf(false) }
    val progress = remember { mutableFloatStateOf(0.0f) }

    LaunchedEffect(Unit) {
        // snapshotFlow emits the current flag first and then each distinct change, and all of them
        // go to the collector built with the dialog host.
        snapshotFlow { isPlaying.value }.collect(ScreenEventCollector(dialogHost, 0))
    }

    // Advances the progress bar while playing and closes the preview when it is full
    LaunchedEffect(sceneEntry.value, isPlaying.value) {
        // Keyed on both values, so the effect reruns when loading finishes or when the scene entry
        // changes.
        if (!isPlaying.value) return@LaunchedEffect
        // Resumes from the current progress rather than from 0, but always over the full duration.
        // With 5000 ms and progress already at 0.4, the bar takes 5000 ms to go from 0.4 to 1.
        animate(
            initialValue = progress.floatValue,
            targetValue = 1f,
            animationSpec = tween(durationMillis = sceneEntry.value.second, easing = LinearEasing),
        ) { value, _ ->
            progress.floatValue = value
        }
        // This runs only if the animation finishes; when the keys change or the screen leaves
        // composition, the coroutine is cancelled first and no close event is sent.
        currentState.value(BannerFactory)
    }

    Surface(color = Color.Black) {
        // The spinner overlay is visible exactly while playback has not started.
        showToggleSection(
            showOverlay = !isPlaying.value,
            boxToggleId = Modifier.fillMaxSize(),
            onClick = { currentState.value(BannerFactory) },
            progress = { progress.floatValue },
        ) {
            showScene(
                scene = sceneEntry.value.first,
                factory = sceneFactory.value,
                onCompleted = { isPlaying.value = true },
            )
        }
    }
}

@Composable
fun showToggleSection(showOverlay: Boolean, boxToggleId: Modifier, onClick: () -> Unit, progress: () -> Float, content: @Composable () -> Unit) {
    Box(modifier = boxToggleId) {
        showPreviewContent(onClick, progress, content)
        // Placed after the content in the Box, so the spinner is drawn above it, in the bottom-end
        // corner.
        AnimatedVisibility(showOverlay, Modifier.align(Alignment.BottomEnd)) {
            CircularProgressIndicator(color = Color.White)
        }
    }
}

@Composable
fun showScene(
    scene: MediaScene,
    factory: PreviewAppFactory,
    onCompleted: () -> Unit,
) {
    val onCompletedState = rememberUpdatedState(onCompleted)
    val resolution = scene.resolution

    // With no keys, the preview is created once when showScene enters composition; a later scene
    // or factory passed in does not create a new one.
    val (renderer, tracker) = remember { factory.createPreview(scene) }

    DisposableEffect(Unit) {
        onDispose {
            // tracker.observe() runs only when showScene leaves composition, never on
            // recomposition.
            tracker.observe()
        }
    }

    // Reports completion once the scene has finished loading
    LaunchedEffect(Unit) {
        // If showScene leaves composition before loading is done, this coroutine is cancelled and
        // onCompleted is never called.
        tracker.awaitLoadingDone()
        onCompletedState.value()
    }

    // The GL view of the scene (android.support.v4.media.session.b, which no file defines) waits in StoriesPreviewKtRoles.kt.
}

@Composable
fun showPreviewContent(onClick: () -> Unit, progress: () -> Float, content: @Composable () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
    ) {
        // The clip comes before statusBarsPadding, so the rounded corners apply to the outer
        // bounds, including the inset area.
        Box(
            modifier =
                Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .statusBarsPadding(),
        ) {
            content()
            // Composed after the content, so the header is drawn above the scene.
            showProgressAndProfile(onClick = onClick, progressToDisplay = progress)
        }
        showSendMessageRow()
    }
}

@Composable
fun showProgressAndProfile(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    progressToDisplay: () -> Float
) {
    // The gradient runs from 0x4D alpha (77 of 255, about 30% opacity) to fully transparent over
    // 100 dp, so it shades only the top of the scene, behind the bar and profile.
    Box(modifier = modifier) {
        // shade behind the header
        Spacer(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .background(Brush.verticalGradient(listOf(Color(0x4D212121), Color(0x00212121)))),
        )
        Column {
            // progressToDisplay is invoked here rather than in showPreview, so the progress state
            // is read in this function's scope and each animation frame recomposes only this
            // header.
            LinearProgressIndicator(
                progress = progressToDisplay(),
                modifier =
                    Modifier
                        .padding(horizontal = 4.dp, vertical = 8.dp)
                        .fillMaxWidth()
                        .height(2.dp),
                color = Color.White,
                backgroundColor = Color.Transparent,
                strokeCap = StrokeCap.Round,
            )
            // profile & close button
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(
                        modifier =
                            Modifier
                                .padding(4.dp)
                                .size(32.dp)
                                .background(Color(0xFFE9E9E9), CircleShape),
                    )
                    Text(
                        text = stringResource(R.string.stories_maker_preview_your_name),
                        modifier = Modifier.padding(4.dp),
                        color = Color(0xFFE9E9E9),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // The hours string is formatted with a fixed argument of 6, so it does not
                    // change with the scene.
                    Text(
                        text = stringResource(R.string.hours_short, 6),
                        modifier = Modifier.padding(4.dp),
                        color = Color(0xCCE9E9E9),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
                // Clicking sends the same close event as the back gesture and the end of playback.
                IconButton(
                    onClick = {
                        onClick.invoke()
                    },
                    modifier =
                        Modifier
                            .padding(6.dp)
                            .size(20.dp),
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        tint = Color.White,
                    )
                }
            }
        }
    }
}

@Composable
fun showSendMessageRow(
    modifier: Modifier = Modifier,
) {
    // send message row
    Row(
        modifier = modifier.background(Color.Black),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives this field all the width the 44 dp icon leaves free. Because the border
        // sits between the two paddings, it is inset by 8 and 4 dp and has 16 and 12 dp of space
        // inside it.
        Text(
            text = stringResource(R.string.stories_maker_preview_send_message),
            modifier =
                Modifier
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .weight(1f)
                    .border(1.dp, Color.White, RoundedCornerShape(32.dp))
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            color = Color(0xFFBDBDBD),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
        )
        // The padding is applied after size(44.dp), so the glyph is drawn in the remaining 28 by
        // 36 dp.
        Icon(
            painter = painterResource(R.drawable.ic_preview_send),
            contentDescription = null,
            modifier =
                Modifier
                    .size(44.dp)
                    .padding(horizontal = 8.dp, vertical = 4.dp),
            tint = Color.White,
        )
    }
}
