/*
 * Renders a selectable music track card: a darkened cover with a playback control on top, a title
 * and subtitle, an add/remove button, and below them either caller-supplied track content or a
 * retry message. MusicTrackCard collects the track's audioState flow, starting from Loading(0f),
 * and hands each load state to PlaybackControl, which shows a spinner while loading, a play/pause
 * icon once loaded and nothing on error. A player is created only when the state is LoadedState2
 * with a non-null uri, and state.isPlaying drives it while the lifecycle is RESUMED. Play/pause
 * taps are not applied to the player directly but reported through onPause, and a LoadError swaps
 * the lower content for TrackLoadError, whose retry calls onPlay.
 */
package musicplayer

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import music.LoadError
import music.LoadState
import music.LoadedState2
import music.Loading
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import app.ui4.OnboardingButton
import covers.royaltyFreeCover
import app.datatypes.Uri2
import kotlinx.coroutines.launch
import app.ui.modifier.noRippleClickable
import app.media6.rememberPlayerState
import app.media6.PlayerState
import app.theme.textPrimary
import app.theme.textSecondary
import app.theme.textTertiary
import app.egl.source.FlowSource
import app.egl.source.FromBelriLio
import app.egl.source.FromLiftMusic
import app.egl.source.FromMyLibrary

/**
 * Created once at file level and shared by every card; it is passed to OnboardingButton.render as
 * the button's style argument.
 */
val trackButtonStyle = ThemeColors()

/**
 * selected sets both the button label and whether a click calls onRemove or onAdd; onPause and
 * onPlay are never called here, only forwarded to PlaybackControl and TrackLoadError.
 */
@Composable
fun MusicTrackCard(
    state: MusicUiState,
    selectedTrack: FlowSource,
    modifier: Modifier = Modifier,
    selected: Boolean,
    onAdd: (FlowSource) -> Unit,
    onRemove: (FlowSource) -> Unit,
    onPlay: (FlowSource) -> Unit,
    onPause: (Boolean) -> Unit,
    trackContent: @Composable (FlowSource) -> Unit,
) {
    // Until the flow emits, the card treats the track as loading with zero progress, so
    // PlaybackControl starts with the indeterminate spinner.
    val loadState by selectedTrack.audioState.collectAsState(initial = Loading(0f))

    // animateContentSize smooths the height change when the lower area switches between
    // trackContent and the error message.
    Column(modifier = modifier.animateContentSize()) {
        Row(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // These strings are resolved here because stringResource is composable and cannot be
            // called inside the non-composable remember lambdas below, which capture the results
            // instead.
            val unknownArtist =
                stringResource(com.landetia.android.app.R.string.unknown)
            val belriLioArtist =
                stringResource(com.landetia.android.app.R.string.music_picker_artist_royalty_free)

            // Each source kind gets its cover differently: a URL, a cover derived from the
            // category name, or the album uri wrapped in Uri2, which is null when a library track
            // has no album uri. It is keyed on selectedTrack, so it is recomputed only when the
            // track changes.
            val thumbnail = remember(selectedTrack) {
                when (selectedTrack) {
                    is FromLiftMusic -> selectedTrack.track.coverUrl
                    is FromBelriLio -> royaltyFreeCover(selectedTrack.track.category.name)
                    is FromMyLibrary -> selectedTrack.track.albumUri?.let { Uri2(it) }
                }
            }
            // Key under which the cover is cached in memory and on disk
            val cacheKey = remember(selectedTrack) {
                // The key follows the same source as thumbnail, so two royalty-free tracks of the
                // same category share one cached cover.
                when (selectedTrack) {
                    is FromLiftMusic -> selectedTrack.track.coverUrl
                    is FromBelriLio -> selectedTrack.track.category.name
                    is FromMyLibrary -> selectedTrack.track.albumUri
                }
            }
            // A royalty-free track has no title of its own here, so its category name doubles as
            // the title; a library track without a name shows the unknown string.
            val title = remember(selectedTrack) {
                when (selectedTrack) {
                    is FromLiftMusic -> selectedTrack.track.name
                    is FromBelriLio -> selectedTrack.track.category.name
                    is FromMyLibrary -> selectedTrack.track.name ?: unknownArtist
                }
            }
            // Royalty-free tracks always show the fixed royalty-free artist label; a library track
            // without an artist falls back to the unknown string.
            val subtitle = remember(selectedTrack) {
                when (selectedTrack) {
                    is FromLiftMusic -> selectedTrack.track.artist
                    is FromBelriLio -> belriLioArtist
                    is FromMyLibrary -> selectedTrack.track.artist ?: unknownArtist
                }
            }

            Box {
                // The request is rebuilt on every recomposition; the explicit memory and disk keys
                // let Coil find the same cached image each time.
                val request = ImageRequest.Builder(LocalContext.current)
                    .data(thumbnail)
                    .memoryCacheKey(cacheKey)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCacheKey(cacheKey)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .crossfade(true)
                    .build()
                AsyncImage(
                    model = request,
                    contentDescription = "Music track cover",
                    modifier = Modifier
                        .size(44.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .drawWithContent {
                            drawContent()
                            // Drawn after the image, this 30% black layer darkens the cover so the
                            // white icon placed over it stays visible.
                            drawRect(Color.Black.copy(alpha = 0.3f))
                        },
                    contentScale = ContentScale.Crop,
                )

                // Only a finished load carries a uri. Every other state, and a LoadedState2 whose
                // uri is null, leaves path null, so the control is drawn without a player.
                val path = (loadState as? LoadedState2)?.uri
                if (path != null) {
                    val player = rememberPlayerState(path)
                    val lifecycleOwner = LocalLifecycleOwner.current
                    // The effect restarts whenever one of its keys changes. repeatOnLifecycle runs
                    // the block again each time the owner returns to RESUMED, so the player is
                    // brought back in line with state.isPlaying after the screen resumes.
                    LaunchedEffect(LoadedState2(path), state.isPlaying, lifecycleOwner) {
                        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                            // The player's release() and prepare() run its play() and pause() (ActionSwitch 13 and 11).
                            if (state.isPlaying) player.release() else player.prepare()
                        }
                    }
                    // A tap only reports the desired playing state through onPause; the effect
                    // above acts on the player only if the caller then changes state.isPlaying.
                    PlaybackControl(
                        state = loadState,
                        modifier = Modifier.padding(4.dp),
                        controller = player,
                        onPause = onPause,
                    )
                } else {
                    // No controller is passed here, so a LoadedState2 with a null uri ends up as
                    // an empty box, while Loading still shows its spinner.
                    PlaybackControl(
                        state = loadState,
                        modifier = Modifier.padding(4.dp),
                    )
                }
            }

            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the text column the remaining width, so long titles are ellipsized
            // after two lines instead of pushing the button out of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    color = Color.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                Spacer(Modifier.height(3.dp))
                Text(
                    text = subtitle,
                    color = Color.textSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }

            Spacer(Modifier.width(16.dp))
            // The label follows selected, matching the onClick below: an unselected track shows
            // add and calls onAdd, a selected one shows remove and calls onRemove.
            val buttonText = stringResource(
                if (!selected) com.landetia.android.app.R.string.music_picker_add_button
                else com.landetia.android.app.R.string.music_picker_remove_button
            )
            // The third argument is loadState is LoadedState2, so the button depends on whether
            // the track has finished loading.
            OnboardingButton.render(
                buttonText,
                Modifier.wrapContentSize().widthIn(min = 70.dp),
                loadState is LoadedState2,
                trackButtonStyle,
                TextStyle(
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                ),
                padding = PaddingValues(8.dp),
                onClick = { if (selected) onRemove(selectedTrack) else onAdd(selectedTrack) },
            )
        }

        // Crossfade is keyed on a Boolean, so a change between Loading and LoadedState2 does not
        // animate; only entering or leaving LoadError does. Retry asks for the same track again
        // through onPlay.
        Crossfade(targetState = loadState is LoadError, label = "Music player cross fade") { hasError ->
            if (hasError) {
                TrackLoadError(onRetry = { onPlay(selectedTrack) })
            } else {
                trackContent(selectedTrack)
            }
        }
    }
}

@Composable
fun PlaybackControl(
    state: LoadState,
    modifier: Modifier,
    controller: PlayerState? = null,
    onPause: (Boolean) -> Unit = {},
) {
    // The click handler launches onPause in this scope, which belongs to this composable's place
    // in the composition.
    val scope = rememberCoroutineScope()
    Box(modifier = modifier) {
        // Single control that switches by state (play/pause <-> spinner)
        when (state) {
            is LoadError -> Unit

            is LoadedState2 -> {
                // A loaded state without a controller draws nothing inside the box.
                if (controller != null) {
                    // The click passes the negation of isActive(): an inactive player sends true
                    // and an active one sends false. The icon and description are read from
                    // isActive() only when this composable runs.
                    Icon(
                        painter = painterResource(
                            id = if (controller.isActive()) com.landetia.android.app.R.drawable.ic_pause
                            else com.landetia.android.app.R.drawable.ic_play
                        ),
                        contentDescription = if (controller.isActive()) "Pause" else "Play",
                        modifier = Modifier
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = false),
                                onClick = { scope.launch { onPause(!controller.isActive()) } },
                            )
                            .size(28.dp),
                        tint = Color.White,
                    )
                }
            }

            is Loading -> {
                // No progress reported yet: show an indeterminate spinner
                if (state.progress == 0f) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(28.dp),
                        color = Color.White,
                        strokeWidth = 1.dp,
                    )
                } else {
                    // Once progress is above zero the ring becomes determinate; for example, 0.4f
                    // fills 40% of the circle.
                    CircularProgressIndicator(
                        progress = state.progress,
                        modifier = Modifier.size(28.dp),
                        color = Color.White,
                        strokeWidth = 1.dp,
                    )
                }
            }
            // Loading is this version's only ProgressState (LoadState's third kind).
            else -> Unit
        }
    }
}

@Composable
fun TrackLoadError(
    onRetry: () -> Unit,
) {
    // Stacks a centered failure message above a retry link; only the retry text responds to taps.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(com.landetia.android.app.R.string.music_picker_failed_to_load_track),
            color = Color.textTertiary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(8.dp))
        // The tap calls onRetry without a ripple; MusicTrackCard points onRetry at onPlay for the
        // same track.
        Text(
            text = stringResource(com.landetia.android.app.R.string.music_picker_retry),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .noRippleClickable(true) { onRetry() },
            color = Color(0xFF007AFF),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(17.dp))
    }
}
