/*
 * Turns a ChangeUsedTrack selection into a SetUsedTrack event, building a MusicTrack whose fields
 * depend on the source kind. LiftMusic needs a resolved local uri and the categorized track map.
 * BelriLio needs only the uri. MyLibrary is built from the track's own fields with no repository
 * call. A null from any repository lookup ends the action without an event.
 */
package app.feed.paging

import app.analytics.events2.EditorTab
import app.egl.source.FromLiftMusic
import app.egl.source.FromMyLibrary
import app.egl.source.FromBelriLio
import app.reel.sink.Sink
import music.MusicTrack

internal class LoadSelectedTrackAction(
    private val action: MusicPickerIntent,
    private val viewModel: MusicViewModel) : suspend (Sink) -> Unit {
    override suspend fun invoke(onEvent: Sink) {
        // The when handles the three source kinds plus null, and the cast requires a
        // ChangeUsedTrack intent.
        when (val sel = (action as ChangeUsedTrack).selectedTrack) {
            is FromLiftMusic -> {
                // If either lookup gives null through getOrNull, the action returns early and
                // emits nothing. A track found in no category also emits nothing.
                val uri = viewModel.musicRepository.resolveTrackUri(sel.track).getOrNull()?.value ?: return
                val categories = viewModel.musicRepository.getCategorizedTracks().getOrNull() ?: return
                // The category is the one whose track list contains the selected track.
                categories.entries.firstOrNull { it.value.contains(sel.track) }?.key?.let { category ->
                    onEvent.invoke(
                        SetUsedTrack(
                            MusicTrack(
                                id = sel.track.id,
                                localUri = uri,
                                downloadUrl = sel.track.downloadUrl,
                                category = category.category,
                                source = EditorTab.LiftMusic
                            )
                        )
                    )
                }
            }
            is FromBelriLio -> {
                // BelriLio tracks carry their own category, so only the uri is looked up; a
                // failed lookup emits nothing.
                viewModel.musicRepository.resolveCategorizedUri(sel.track).getOrNull()?.value?.let { uri ->
                    onEvent.invoke(
                        SetUsedTrack(
                            MusicTrack(
                                id = sel.track.id,
                                localUri = uri,
                                downloadUrl = sel.track.downloadUrl,
                                category = sel.track.category.name,
                                source = EditorTab.BelriLio
                            )
                        )
                    )
                }
            }
            is FromMyLibrary -> {
                // The cacheKey becomes the id, and the track's uri fills both localUri and
                // downloadUrl. Category is the fixed label "My Library".
                val track = sel.track
                onEvent.invoke(
                    SetUsedTrack(
                        MusicTrack(
                            id = track.cacheKey,
                            localUri = track.uri,
                            downloadUrl = track.uri,
                            category = "My Library",
                            source = EditorTab.MyLibrary
                        )
                    )
                )
            }
            // A cleared selection is still emitted, as SetUsedTrack(null).
            null -> {
                onEvent.invoke(SetUsedTrack(null))
            }
        }
    }
}
